package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGACallback;

public class WrapperListener implements SVGACallback {
    public final SvgaSplashActivity presenter;

    @Override
    public void onStep(int progress, double percentage) {
    }

    public WrapperListener(SvgaSplashActivity activity) {
        this.presenter = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onRepeat() {
    }

    /**
     * Marks the player as completed before the content is replaced. Steps, pause and repeats are
     * ignored.
     */
    @Override
    public void onFinished() {
        this.presenter.svgaView.completed = true;
        this.presenter.replaceContent();
    }
}
