package com.bytedance.msdk.api.interstitial;

/** Stand-in for GroMore's interstitial listener, implemented by the app. */
public interface TTInterstitialAdListener {
    void onInterstitialShow();

    void onInterstitialClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onInterstitialAdClick();
}
