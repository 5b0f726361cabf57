package com.galvevia.cleanexpert;

import android.widget.FrameLayout;

import com.galvevia.cleanexpert.floatwindow.EmptyActivity;

public class EmptyActivityCallback extends AdDataCallback {

    public final EmptyActivity activity;
    public final FrameLayout layout;

    public EmptyActivityCallback(EmptyActivity emptyActivity, FrameLayout layout) {
        this.activity = emptyActivity;
        this.layout = layout;
    }

    @Override
    public void onAdLoaded(AdEvent event) {
        if(event instanceof AbstractContainerAd){
            AbstractContainerAd adUnit = (AbstractContainerAd)event;
            if(adUnit != null){
                adUnit.attachTo(layout);
            }
        }
    }

    @Override
    public void onAdError(int code) {
        // Without an ad the ball still opens its page.
        if (!activity.isFinishing()) {
            onComplete();
        }
    }

    @Override
    public void onAdClosed() {
        if (!activity.isFinishing()) {
            onComplete();
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {
        activity.openResultPage(activity.state, activity.statusFunction, activity.randomStatus, activity.functionType);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public void onProgress(int i) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
