/*
 * An ad callback whose only actions are to dispatch ActivityStartEvent events and to start
 * SinglePixelActivity from the stored context when an ad is shown. Load, error and skip callbacks
 * do nothing, and the manager argument is not kept.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;

import com.galvevia.cleanexpert.daemon.singlepixel.SinglePixelActivity;

public class SinglePixelStarter extends AdDataCallback {
    public final Context context;
    public SinglePixelStarter(AutoOptimizeManager manager, Context context) {
        this.context = context;
    }
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdError(int errorType) {
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof ActivityStartEvent) {
            ((ActivityStartEvent) event).dispatch();
        }
    }
    @Override
    public void onAdShow() {
        Intent intent = new Intent(context, SinglePixelActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAdSkip() {
    }
}
