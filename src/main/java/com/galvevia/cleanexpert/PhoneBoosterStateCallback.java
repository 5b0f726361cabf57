/*
 * Another ad data callback for the phone booster result screen: start, step and finish do nothing,
 * and each ActivityStartEvent received is stored on the activity's ad field, replacing the
 * previous one.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.PhoneBoosterResultActivity;

public class PhoneBoosterStateCallback extends AdDataCallback {
    public final PhoneBoosterResultActivity activity;

    public PhoneBoosterStateCallback(PhoneBoosterResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() { }

    @Override
    public void onStep(int step) { }

    @Override
    public void onFinish() { }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof ActivityStartEvent) {
            activity.ad = (ActivityStartEvent) event;
        }
    }
}
