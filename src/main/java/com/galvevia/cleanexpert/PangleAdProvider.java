package com.galvevia.cleanexpert;

/**
 * Creates the Pangle units: splash, interaction (interstitial) and express banner.
 */
public class PangleAdProvider extends AdManager {

    /**
     * Each call makes a new unit, so units share no state across requests.
     */
    @Override
    public AdEvent createSplashAd(AdRequest request) {
        return new PangleSplashAd(request);
    }

    @Override
    public AdEvent createInterstitialAd(AdRequest request) {
        return new PangleInteractionAd(request);
    }

    @Override
    public AdEvent createBannerAd(AdRequest request) {
        return new PangleBannerAd(request);
    }
}
