package com.bytedance.msdk.api.fullVideo;

import android.app.Activity;

import com.bytedance.msdk.api.AdSlot;

import adstub.PlainAd;

/**
 * Stand-in for GroMore's full-screen video (an ad service, not rebuilt): a load answers loaded and
 * cached on the main thread; showing it reports shown, then closed, as a viewer who closes it at
 * once.
 */
public class TTFullVideoAd {
    private boolean ready;

    public TTFullVideoAd(Activity activity, String unitId) {
    }

    public void loadFullAd(AdSlot slot, TTFullVideoAdLoadCallback callback) {
        // Always succeeds here; the real load can fail.
        PlainAd.post(() -> {
            ready = true;
            callback.onFullVideoAdLoad();
            callback.onFullVideoCached();
        });
    }

    public void showFullAd(Activity activity, TTFullVideoAdListener listener) {
        if (!ready) {
            return;
        }
        ready = false;
        PlainAd.post(() -> {
            listener.onFullVideoAdShow();
            listener.onFullVideoAdClosed();
        });
    }
}
