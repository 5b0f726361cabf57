package com.bytedance.msdk.api.splash;

/** Stand-in for GroMore's splash listener, implemented by the app. */
public interface TTSplashAdListener {
    void onAdShow();

    void onAdSkip();

    void onAdDismiss();

    void onAdClicked();
}
