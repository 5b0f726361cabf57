package com.galvevia.cleanexpert;

/**
 * A unit whose loaded view (a banner or an express card) goes into the screen's container.
 */
public abstract class AbstractFrameAd extends AdEvent {

    public AbstractFrameAd(AdRequest request) {
        super(request);
    }
}
