package com.galvevia.cleanexpert;

/**
 * Creates the Baidu units: banner and interstitial.
 */
public class BaiduAdProvider extends AdManager {

    /**
     * Each call builds a new unit around the given request; nothing is cached.
     */
    @Override
    public AdEvent createBannerAd(AdRequest request) {
        return new BaiduBannerAd(request);
    }

    @Override
    public AdEvent createInterstitialAd(AdRequest request) {
        return new BaiduInterstitialAd(request);
    }
}
