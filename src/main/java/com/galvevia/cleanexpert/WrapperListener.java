package com.galvevia.cleanexpert;

public class WrapperListener implements PlayerCallback {
    public final SvgaSplashActivity presenter;

    @Override
    public void onProgress(int progress, double percentage) {
    }

    public WrapperListener(SvgaSplashActivity activity) {
        this.presenter = activity;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    /**
     * Marks the player as completed before the content is replaced. Progress, pause and stop are
     * ignored.
     */
    @Override
    public void onComplete() {
        this.presenter.svgaView.completed = true;
        this.presenter.replaceContent();
    }
}
