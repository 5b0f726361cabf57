package com.kwad.sdk.api;

import android.content.Context;

/** Stand-in for Kuaishou's SDK entry (an ad service, not rebuilt): init ignores the settings. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static boolean init(Context context, SdkConfig sdkConfig) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
