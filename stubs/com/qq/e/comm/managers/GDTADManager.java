package com.qq.e.comm.managers;

import android.content.Context;

/** Stand-in for Tencent GDT's SDK setup (an ad service, not rebuilt): it keeps the app id. */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
