/*
 * Ad data callback for the network acceleration screen: step and finish do nothing, and each
 * ActivityStartEvent received is stored on the activity's animController field, replacing the
 * previous one.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;

public class NetworkAccelerationCallback extends AdDataCallback {
    public final NetworkAccelerationActivity activity;

    public NetworkAccelerationCallback(NetworkAccelerationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStep(int step) { }

    @Override
    public void onFinish() { }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof ActivityStartEvent) {
            activity.animController = (ActivityStartEvent) event;
        }
    }
}
