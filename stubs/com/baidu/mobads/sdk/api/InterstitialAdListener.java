package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu mobads' interstitial listener, implemented by the app. */
public interface InterstitialAdListener {
    void onAdDismissed();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdFailed(String reason);

    void onAdReady();
}
