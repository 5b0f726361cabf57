package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for Kuaishou's SDK entry (an ad service, not rebuilt): init keeps the settings. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    public static SdkConfig config;

    public static boolean init(Context context, SdkConfig sdkConfig) {
        config = sdkConfig;
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
