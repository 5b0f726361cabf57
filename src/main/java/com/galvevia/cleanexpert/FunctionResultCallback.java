/*
 * Ad data callback for the function result screen: start, step and finish do nothing, and each
 * ActivityStartEvent received is stored on the activity's adHolder field, replacing any earlier
 * one.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;

public class FunctionResultCallback extends AdDataCallback {
    public final FunctionResultActivity activity;

    public FunctionResultCallback(FunctionResultActivity activity) {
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
            activity.adHolder = (ActivityStartEvent) event;
        }
    }
}
