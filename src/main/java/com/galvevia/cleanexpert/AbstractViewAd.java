package com.galvevia.cleanexpert;

/**
 * A native unit that builds its own card view (adView) and binds the SDK data into it.
 */
public abstract class AbstractViewAd extends AdEvent {

    public AbstractViewAd(AdRequest request) {
        super(request);
    }
}
