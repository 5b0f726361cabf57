package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;

import adstub.PlainAd;

/**
 * Stand-in for Tencent GDT's full-screen interstitial (an ad service, not rebuilt): a load answers
 * received on the main thread; showing it reports opened and exposure, then closed, as a viewer
 * who closes it at once.
 */
public class UnifiedInterstitialAD {
    private UnifiedInterstitialADListener listener;
    private boolean ready;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * The option is dropped here, while GDT applies it to the interstitial's video.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * Every load succeeds here; onNoAD, which GDT calls when no ad is served, never comes.
     */
    public void loadFullScreenAD() {
        PlainAd.post(() -> {
            if (listener != null) {
                ready = true;
                listener.onADReceive();
                listener.onVideoCached();
            }
        });
    }

    public void showFullScreenAD(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onADOpened();
                listener.onADExposure();
            }
            if (listener != null) {
                listener.onADClosed();
            }
        });
    }

    /** Closes a shown ad; one shown here is already closed, so this only drops a ready one. */
    public void close() {
        ready = false;
    }

    public void destroy() {
        ready = false;
        listener = null;
    }
}
