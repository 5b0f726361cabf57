package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adstub.PlainAd;

/**
 * Stand-in for Baidu mobads' interstitial (an ad service, not rebuilt): a load answers ready on
 * the main thread; showing it reports presented, then dismissed, as a viewer who closes it at once.
 */
public class InterstitialAd {
    public final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        PlainAd.post(() -> {
            ready = true;
            if (listener != null) {
                listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onAdPresent();
                listener.onAdDismissed();
            }
        });
    }
}
