package com.galvevia.cleanexpert;

public class ViewRefreshTask implements Runnable {

    public final NativeAdView owner;

    public ViewRefreshTask(NativeAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setClickableAll(true);
    }
}
