package com.galvevia.cleanexpert;

/**
 * 开屏广告
 */
public class SplashAd extends AdHandler {
    
    public SplashAd(AdScene scene) {
        super(3, scene);
    }
}
