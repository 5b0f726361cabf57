package com.galvevia.cleanexpert;

/**
 * A banner built from several views; only named as a factory's result type.
 */
public abstract class AbstractCompositeAd extends AbstractFrameAd {

    public AbstractCompositeAd(AdRequest request) {
        super(request);
    }
}
