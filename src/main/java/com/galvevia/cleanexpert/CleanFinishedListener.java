/*
 * Callback for the newer function result page. A loaded ActivityStartEvent is stored in the
 * activity's svgaController, while other event types, shows, closes and failures change nothing on
 * the activity.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;

public class CleanFinishedListener extends AdDataCallback {
    public final FunctionResultNewActivity activity;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if (adEvent instanceof ActivityStartEvent)
        {
            activity.svgaController = (ActivityStartEvent)adEvent;
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    public CleanFinishedListener( FunctionResultNewActivity activity) {
        super();
        this.activity = activity;
    }
}
