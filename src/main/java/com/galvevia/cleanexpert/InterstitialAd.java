package com.galvevia.cleanexpert;

/**
 * 插屏广告
 */
public class InterstitialAd extends AdHandler {
    
    public InterstitialAd(AdScene scene) {
        super(1, scene);
    }
}
