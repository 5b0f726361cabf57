package com.galvevia.cleanexpert;

import android.content.Context;

import androidx.annotation.NonNull;

import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 原生信息流广告显示
 */

public abstract class BaseAdView extends BaseCardView {
    /**
     * Null until an ad is assigned; checkReady() in subclasses treats null as not ready.
     */
    public NativeUnifiedADData nativeAd;

    public BaseAdView(@NonNull Context context) {
        super(context);
    }

    /**
     * Safe to call when no ad was assigned; it does not clear the field afterwards.
     */
    public void destroyAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
