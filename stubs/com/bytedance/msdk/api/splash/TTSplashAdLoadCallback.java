package com.bytedance.msdk.api.splash;

import com.bytedance.msdk.api.AdError;

/** Stand-in for GroMore's splash load callback, implemented by the app. */
public interface TTSplashAdLoadCallback {
    void onSplashAdLoadSuccess();

    void onSplashAdLoadFail(AdError error);

    void onAdLoadTimeout();
}
