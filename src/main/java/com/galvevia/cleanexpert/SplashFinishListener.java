package com.galvevia.cleanexpert;

import com.opensource.svgaplayer.SVGACallback;

/**
 * Ends the splash once the SVGA animation has played. SvgaSplashActivity sets loops to 1, so
 * onFinished comes after a single pass.
 */
public class SplashFinishListener implements SVGACallback {
    public final SvgaSplashActivity activity;

    @Override
    public void onStep(int progress, double percentage) {
    }

    public SplashFinishListener(SvgaSplashActivity activity) {
        this.activity = activity;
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
        this.activity.svgaView.completed = true;
        this.activity.replaceContent();
    }
}
