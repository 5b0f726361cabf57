/*
 * Ad data callback for the phone booster result screen: start and step do nothing, and each
 * AbstractViewAd event received is stored on the activity's viewAd field, replacing the previous
 * one.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterResultCallback extends AdDataCallback {
    public final PhoneBoosterResultActivity activity;

    public PhoneBoosterResultCallback(PhoneBoosterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() { }

    @Override
    public void onStep(int step) { }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof AbstractViewAd) {
            activity.viewAd = (AbstractViewAd) event;
        }
    }
}
