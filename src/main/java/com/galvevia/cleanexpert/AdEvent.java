package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;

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
    public View view;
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

    public void reset() {
        loaded = false;
        adView = null;
        view = null;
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
