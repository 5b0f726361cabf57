/*
 * Ad data callback for the junk cleaner result screen: start and step do nothing, and each
 * AbstractViewAd event received is stored on the activity's adLoader field.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

public class JunkCleanerResultCallback extends AdDataCallback {

    public final JunkCleanerResultActivity activity;

    public JunkCleanerResultCallback(JunkCleanerResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() { }

    @Override
    public void onStep(int step) { }

    @Override
    public void onEvent(AdEvent event) {
        if (event instanceof AbstractViewAd) {
            activity.adLoader = (AbstractViewAd) event;
        }
    }

}
