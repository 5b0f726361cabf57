package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.ui.junk.sys.JunkCleanActivity;

/**
 * Plays the loaded scan animation on the junk clean screen; a load error leaves the view empty.
 */
public class JunkCleanCallback implements SVGAParser.ParseCompletion {
    public final JunkCleanActivity activity;

    public JunkCleanCallback(JunkCleanActivity junkCleanActivity) {
        this.activity = junkCleanActivity;
    }

    @Override
    public void onLoaded(SVGAVideoEntity scanResult) {
        activity.scanAnimView.setVideoItem(scanResult);
        activity.scanAnimView.startAnimation();
    }

    @Override
    public void onError() {
        // Noop
    }
}
