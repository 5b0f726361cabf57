package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.cconfig.UMRemoteConfig;

/**
 * Stand-in for Umeng's SDK setup (an analytics service, not rebuilt): it only loads the remote
 * config's defaults.
 */
public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
        UMRemoteConfig.getInstance().load(context);
    }
}
