package com.galvevia.cleanexpert;

/**
 * Creates the GroMore units: splash, interstitial, banner and full-screen video.
 */
public class GroMoreAdProvider extends AdManager {

    /**
     * The SDK is not started here. The banner and video units check
     * TTMediationAdSdk.configLoadSuccess themselves when loading.
     */
    @Override
    public AdEvent createSplashAd(AdRequest request) {
        return new GroMoreSplashAd(request);
    }

    @Override
    public AdEvent createInterstitialAd(AdRequest request) {
        return new GroMoreInterstitialAd(request);
    }

    @Override
    public AdEvent createBannerAd(AdRequest request) {
        return new GroMoreBannerAd(request);
    }

    /**
     * Reward requests get a full-screen video unit.
     */
    @Override
    public AdEvent createRewardAd(AdRequest request) {
        return new GroMoreFullVideoAd(request);
    }
}
