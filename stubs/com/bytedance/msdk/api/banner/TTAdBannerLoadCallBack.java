package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

/** Stand-in for GroMore's banner load callback, implemented by the app. */
public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError error);

    void onAdLoaded();
}
