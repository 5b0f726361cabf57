/*
 * Ad callback for the newer function result page that keeps a loaded view ad in the activity's
 * adLoader; other event types, shows and failures leave that field unchanged.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;

public class AdViewLoadListener extends AdDataCallback
{
    public final FunctionResultNewActivity activity;

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if ( adEvent instanceof AbstractViewAd )
        {
            activity.adLoader = (AbstractViewAd) adEvent;
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }


    public AdViewLoadListener( FunctionResultNewActivity activity )
    {
        super();
        this.activity = activity;
    }
}
