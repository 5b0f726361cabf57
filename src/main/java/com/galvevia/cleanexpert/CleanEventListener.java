/*
 * Callback for the junk cleaner result page. A loaded ActivityStartEvent becomes the activity's
 * animController, which JunkResultAnimCallback shows when the result animation finishes. Other
 * events do nothing.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

public class CleanEventListener extends AdDataCallback
{
    public final JunkCleanerResultActivity activity;

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {
        if ( adEvent instanceof ActivityStartEvent )
        {
            activity.animController = (ActivityStartEvent)adEvent;
        }
    }

    @Override
    public void onAdFailed(int errorCode) {

    }

    public CleanEventListener( JunkCleanerResultActivity activity) {
        super();
        this.activity = activity;
    }
}
