package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for Tencent GDT's SDK setup (an ad service, not rebuilt): init ignores the app id. */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
