package com.qq.e.ads.nativ;

import android.content.Context;

import java.util.Collections;

import adstub.PlainAd;

/**
 * Stand-in for Tencent GDT's native ad loader (an ad service, not rebuilt): a load answers on the
 * main thread with one plain native ad for the placement.
 */
public class NativeUnifiedAD {
    private final String posId;
    private final NativeADUnifiedListener listener;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setVideoPlayPolicy(int policy) {
    }

    public void setVideoADContainerRender(int render) {
    }

    /**
     * Ignores count, always one ad; GDT loads up to count.
     */
    public void loadData(int count) {
        PlainAd.post(() -> listener.onADLoaded(Collections.singletonList(new NativeUnifiedADData(posId))));
    }
}
