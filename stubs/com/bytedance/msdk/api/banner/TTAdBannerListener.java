package com.bytedance.msdk.api.banner;

/** Stand-in for GroMore's banner listener, implemented by the app. */
public interface TTAdBannerListener {
    void onAdShow();

    void onAdClicked();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdClosed();
}
