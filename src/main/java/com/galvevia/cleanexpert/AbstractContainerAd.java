package com.galvevia.cleanexpert;

import android.view.ViewGroup;

/**
 * A splash unit: the SDK draws it into the container the screen hands over.
 */
public abstract class AbstractContainerAd extends AdEvent {

    public AbstractContainerAd(AdRequest request) {
        super(request);
    }

    public abstract void attachTo(ViewGroup container);
}
