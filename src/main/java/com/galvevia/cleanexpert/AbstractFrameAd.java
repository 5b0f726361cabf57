package com.galvevia.cleanexpert;

import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A unit whose loaded view (a banner or an express card) goes into the screen's container.
 */
public abstract class AbstractFrameAd extends AdEvent {

    public AbstractFrameAd(AdRequest request) {
        super(request);
    }

    public void attachTo(ViewGroup parent) {
        if (adView == null || parent == null) {
            return;
        }
        parent.removeAllViews();
        ViewParent old = adView.getParent();
        if (old instanceof ViewGroup) {
            ((ViewGroup) old).removeView(adView);
        }
        parent.addView(adView);
        if (listener != null) {
            listener.onAttached();
        }
    }

    public void render(ViewGroup parent) {
        attachTo(parent);
    }
}
