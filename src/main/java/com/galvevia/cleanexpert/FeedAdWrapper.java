package com.galvevia.cleanexpert;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * One feed ad row: type 1 holds a GDT express view or unified data, type 2 a Pangle express ad.
 */
public class FeedAdWrapper {
    /**
     * 1 or 2 tells callers which SDK's object is held in ad.
     */
    public int type;
    public Object ad;
    public AdRequest config;

    public FeedAdWrapper(int type, Object ad, AdRequest config) {
        this.type = type;
        this.ad = ad;
        this.config = config;
    }

    /**
     * Only the three known SDK types are destroyed. Any other object, or a null ad, is left
     * untouched.
     */
    public void destroy() {
        if (ad instanceof NativeExpressADView) {
            ((NativeExpressADView) ad).destroy();
        } else if (ad instanceof NativeUnifiedADData) {
            ((NativeUnifiedADData) ad).destroy();
        } else if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).destroy();
        }
    }
}
