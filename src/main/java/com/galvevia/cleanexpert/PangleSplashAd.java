/*
 * Requests one splash ad from the ad SDK and relays each stage to listener. loadSplash needs a
 * config and an Activity context, and it reports the request after starting the load. The load
 * callback stores the splash view in adView before signalling that the ad has loaded, and attachTo
 * can then place that view in a container. showReported is shared by attachTo and the SDK's show
 * callback, so listeners get onAdShow once, while skip and time-over both end as onAdClosed.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MainThread;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Loads one splash ad into adView and passes each stage on to listener;
 * listener may be null at every step.
 */
public class PangleSplashAd extends AbstractContainerAd {
    /**
     * Set by the first show from either path; nothing here resets it, so an instance reports show
     * at most once.
     */
    public boolean showReported;

    @Override
    public void attachTo(ViewGroup container) {
        // Nothing is attached until onSplashAdLoad has set adView. The container is cleared so the
        // splash view is its only child. onAdShow fires here or from the SDK show callback,
        // whichever comes first, so listeners receive it once.
        if (adView != null && container != null) {
            container.removeAllViews();
            container.addView(adView);
            if (listener != null && !showReported) listener.onAdShow();
            showReported = true;
        }
    }

    @Override
    public void loadSplash(Context context) {
        // Without a config the call returns with no listener callback.
        if (config == null) return;
        // A context that is not an Activity is refused with error -100, and no request is made.
        if (!(context instanceof Activity)) {
            if (listener != null) listener.onAdError(-100);
            return;
        }
        // The request asks for deep-link support and a 1080 by 1920 image, with 5000 passed as the
        // SDK timeout.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder().setCodeId(config.codeId).setSupportDeepLink(true).setImageAcceptedSize(1080, 1920).build(), new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int code, String message) {
                if (listener != null) listener.onAdError(code);
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                // A null ad is dropped with no callback, and adView stays unset, so attachTo does
                // nothing.
                if (ad == null) return;
                adView = ad.getSplashView();
                if (listener != null) listener.onAdLoaded();

                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) listener.onAdClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        if (listener != null && !showReported) listener.onAdShow();
                        showReported = true;
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) listener.onAdClosed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) listener.onAdClosed();
                    }
                });
                if (ad.getInteractionType() == 4) ad.setDownloadListener(null);
            }

            @Override
            @MainThread
            public void onTimeout() {
                // Timeouts reach the listener as error -99, while SDK errors pass on their own
                // code.
                if (listener != null) listener.onAdError(-99);
            }
        }, 5000);
        // Reported on each call that gets past both checks above.
        if (listener != null) listener.onAdRequest();
    }

    public PangleSplashAd(AdRequest request) {
        super(request);
    }
}
