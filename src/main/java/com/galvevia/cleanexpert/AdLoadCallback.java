/*
 * Ad callback for the function result page that stores a loaded frame ad in the activity's
 * adRenderer field; show and failure events do nothing, so adRenderer keeps its previous value.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionResultActivity;

public class AdLoadCallback extends AdDataCallback
{
    public final FunctionResultActivity activity;

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if ( adEvent instanceof AbstractFrameAd) {
            activity.adRenderer = (AbstractFrameAd) adEvent;
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    public AdLoadCallback( FunctionResultActivity activity)
    {
        super();
        this.activity = activity;
    }
}
