package com.galvevia.cleanexpert;

public class FeedAd extends AdHandler {
    public FeedAd(AdScene scene) {
        super(4, scene);
    }
}
