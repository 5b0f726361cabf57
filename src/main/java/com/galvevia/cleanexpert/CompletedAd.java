package com.galvevia.cleanexpert;

/**
 * 完成页广告
 */
public class CompletedAd extends AdHandler {
    
    public CompletedAd(AdScene scene) {
        super(2, scene);
    }
}
