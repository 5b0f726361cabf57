package com.galvevia.cleanexpert;

import android.content.Context;

/**
 * One ad SDK: creates its units from a request. A factory the SDK lacks returns null.
 */
public abstract class AdManager {

    /** Callback type of the GDT and Baidu units. */
    public interface LoadCallback extends AdListener {
    }

    /** Callback type of the Kuaishou unit. */
    public interface EventRelay extends AdListener {
    }

    public void init(Context context) {
        initSdk(context);
    }

    public void initSdk(Context context) {
    }

    public AdEvent createAd(AdRequest request) {
        return null;
    }

    public AdEvent createBannerAd(AdRequest request) {
        return null;
    }

    public AdEvent createSplashAd(AdRequest request) {
        return null;
    }

    public AdEvent createNativeAd(AdRequest request) {
        return null;
    }

    public AdEvent createFeedAd(AdRequest request) {
        return null;
    }

    public AdEvent createRewardAd(AdRequest request) {
        return null;
    }

    public AdEvent createInterstitialAd(AdRequest request) {
        return null;
    }

    public AdEvent createDrawAd(AdRequest request) {
        return null;
    }

    public AdEvent loadRewardVideo(AdSceneInfo info) {
        return createRewardAd(info);
    }
}
