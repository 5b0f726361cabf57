package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.ui.function.NetworkAccelerationActivity;

public class SvgaLoadListener implements SVGAParser.ParseCompletion
{
    public final NetworkAccelerationActivity activity;

    @Override
    public void onError() {
    }

    /**
     * Hands the loaded data to animView, then sets the loop count and starts it. On error, animView
     * gets no data.
     */
    @Override
    public void onLoaded(SVGAVideoEntity response) {
        activity.animView.setVideoItem(response);
        activity.animView.loops = 1;
        activity.animView.startAnimation();
    }

    public SvgaLoadListener( NetworkAccelerationActivity activity ) {
        this.activity = activity;
    }
}
