package com.galvevia.cleanexpert;

public class CompletedTaskAd extends AdHandler {
    public CompletedTaskAd(AdScene scene) {
        super(5, scene);
    }
}
