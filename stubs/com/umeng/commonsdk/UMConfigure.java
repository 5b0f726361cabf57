package com.umeng.commonsdk;

import android.content.Context;

/** Stand-in for Umeng's SDK setup (an analytics service, not rebuilt): it keeps nothing. */
public class UMConfigure {
    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
