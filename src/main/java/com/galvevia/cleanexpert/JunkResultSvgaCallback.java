package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.galvevia.cleanexpert.ui.function.JunkCleanerResultActivity;

public class JunkResultSvgaCallback implements SVGAParser.ParseCompletion
{
    public final JunkCleanerResultActivity activity;

    @Override
    public void onError() {
    }

    /**
     * Hands the loaded data to animView, then sets f_3 and calls j(). On error, animView gets no
     * data.
     */
    @Override
    public void onLoaded(SVGAVideoEntity response) {
        activity.animView.b(response);
        activity.animView.f_3 = 1;
        activity.animView.j();
    }

    public JunkResultSvgaCallback(JunkCleanerResultActivity activity) {
        this.activity = activity;
    }
}
