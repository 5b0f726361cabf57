package com.galvevia.cleanexpert;

/**
 * 激励广告
 */
public class RewardAd extends AdHandler {
    public RewardAd(AdScene scene) {
        super(6, scene);
    }
}
