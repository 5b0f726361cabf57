package com.galvevia.cleanexpert;

/**
 * 自动优化弹窗
 */
public class AutoOptimizeAd extends AdHandler {
    
    public AutoOptimizeAd(AdScene scene) {
        super(7, scene);
    }
}
