/*
 * Ad callback for the network acceleration page: when a loaded event is a frame ad, it is stored
 * on the activity as adLoader, and load failures are ignored.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;

public class AccelDoneListener extends AdDataCallback {
    public final NetworkAccelerationActivity activity;


    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if ( adEvent instanceof AbstractFrameAd )
        {
            activity.adLoader = (AbstractFrameAd) adEvent;
        }
    }

    public AccelDoneListener( NetworkAccelerationActivity activity )
    {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailed(int errorCode) {

    }
}
