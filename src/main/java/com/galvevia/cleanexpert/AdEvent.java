package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * One ad unit: built by an AdManager from a request, loaded by AdHandler, which listens to it
 * through listener, and then shown by the screen according to its kind.
 */
public abstract class AdEvent {
    public AdSceneInfo config;
    public AdRequest request;
    public AdRequest adRequest;
    public AdListener listener;
    public View adView;
    public boolean loaded;

    public AdEvent(AdRequest request) {
        this.request = request;
        this.adRequest = request;
        if (request instanceof AdSceneInfo) {
            this.config = (AdSceneInfo) request;
        }
    }

    /**
     * Units override one of load, loadAd, loadSplash or loadBanner; each hands on to the next.
     */
    public void load(Context context) {
        loadAd(context);
    }

    public void loadAd(Context context) {
        loadSplash(context);
    }

    public void loadSplash(Context context) {
        loadBanner(context);
    }

    public void loadBanner(Context context) {
    }

    /**
     * Puts the loaded view (adView) into the screen's container, taking it out of any old parent.
     */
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

    public void reset() {
        loaded = false;
        adView = null;
    }

    public void release() {
        reset();
    }

    public void destroy() {
        release();
    }

    public void destroy3() {
        destroy();
    }
}
