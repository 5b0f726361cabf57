package com.galvevia.cleanexpert;

/**
 * A unit that plays once (a reward video) and can be loaded again; onFinished frees it.
 */
public abstract class AbstractRefreshableAd extends AdEvent {

    public AbstractRefreshableAd(AdRequest request) {
        super(request);
    }

    public abstract void refresh();

    public void onFinished() {
        release();
    }
}
