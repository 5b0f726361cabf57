package com.galvevia.cleanexpert;

import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * A native unit that builds its own card view (adView) and binds the SDK data into it.
 */
public abstract class AbstractViewAd extends AdEvent {

    public AbstractViewAd(AdRequest request) {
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
