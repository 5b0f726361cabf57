package com.galvevia.cleanexpert;

public class ViewRefreshTask implements Runnable {

    public final NativeAdView2 owner;

    public ViewRefreshTask(NativeAdView2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setClickableAll(true);
    }
}
