package com.kwad.sdk.api;

import android.app.Activity;

import adstub.PlainAd;

/**
 * Stand-in for Kuaishou's full-screen video ad: showing it reports play start, skip and page
 * dismissed, as a viewer who closes it at once. It can be shown once.
 */
public class KsFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onSkippedVideo();

        void onAdClicked();
    }

    private FullScreenVideoAdInteractionListener listener;
    private boolean enabled = true;

    KsFullScreenVideoAd(long posId) {
    }

    public boolean isAdEnable() {
        return enabled;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, KsVideoPlayConfig config) {
        if (!enabled) {
            return;
        }
        enabled = false;
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onVideoPlayStart();
                listener.onSkippedVideo();
                listener.onPageDismiss();
            }
        });
    }
}
