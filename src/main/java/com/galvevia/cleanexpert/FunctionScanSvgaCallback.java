package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.ui.function.FunctionActivity;

public class FunctionScanSvgaCallback implements SVGAParser.ParseCompletion
{

    /**
     * A parse error is ignored, so the page simply shows no animation.
     */
    @Override
    public void onError() {

    }

    public final FunctionActivity activity;

    /**
     * Plays the scanning animation on the function page until the scan's results stop it.
     */
    @Override
    public void onLoaded(SVGAVideoEntity response) {
        activity.svgaImage.setVideoItem(response);
        activity.svgaImage.startAnimation();
    }

    public FunctionScanSvgaCallback(FunctionActivity activity) {
        this.activity = activity;
    }
}
