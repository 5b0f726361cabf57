package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;

/**
 * Ad callback that only stores an AbstractViewAd on FunctionResultNewActivity, which renders it
 * once the animation has ended.
 */
public class JunkFinishedListener extends AdDataCallback {

    public final FunctionResultNewActivity activity;

    public JunkFinishedListener(FunctionResultNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof AbstractViewAd) {
            activity.adLoader = (AbstractViewAd) event;
        }
    }
}
