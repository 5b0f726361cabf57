package com.bytedance.msdk.api.interstitial;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;

import adstub.PlainAd;

/**
 * Stand-in for GroMore's interstitial (an ad service, not rebuilt): a load makes it ready and
 * answers on the main thread; showing it reports shown, then closed, as a viewer who closes it at
 * once.
 */
public class TTInterstitialAd {
    private TTInterstitialAdListener listener;
    private boolean ready;

    public TTInterstitialAd(Activity activity, String unitId) {
    }

    /**
     * Never calls onInterstitialLoadFail here; the real load can fail.
     */
    public void loadAd(AdSlot slot, TTInterstitialAdLoadCallback callback) {
        PlainAd.post(() -> {
            ready = true;
            callback.onInterstitialLoad();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void setTTAdInterstitialListener(TTInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onInterstitialShow();
                listener.onAdOpened();
            }
            if (listener != null) {
                listener.onInterstitialClosed();
            }
        });
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
