/*
 * load creates the splash object, wires its callbacks and starts the request; the caller then
 * passes a container to attachTo to show it and calls destroy when done. Failures reach
 * listener.onAdFailed as the SDK error code, as -99 on timeout, or as -100 when the context is not
 * an Activity.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdListener;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;

/**
 * Loads a splash ad into a container and turns ad events into listener calls.
 */
public class GroMoreSplashAd extends AbstractContainerAd {
    public TTSplashAd splashAd;

    public GroMoreSplashAd(AdRequest adRequest) {
        super(adRequest);
    }

    @Override
    public void load(Context context) {
        // Without a request, load returns silently, with no listener call and no splash object.
        if (request == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdFailed(-100);
            }
            return;
        }

        // The SDK constructor takes an Activity, which is why other contexts were turned away
        // above.
        splashAd = new TTSplashAd((Activity) context, request.unitId);
        splashAd.setTTAdSplashListener(new TTSplashAdListener() {
            // Shown events from the SDK are ignored; onAdShown is sent from attachTo instead.
            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdSkip() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });

        AdSlot adSlot = new AdSlot.Builder()
                .setImageAdSize(1080, 1920)
                .build();

        // 5000 is passed to the SDK as the load timeout; onAdLoadTimeout then maps to -99.
        splashAd.loadAd(adSlot, null, new TTSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadSuccess() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onSplashAdLoadFail(AdError adError) {
                if (listener != null) {
                    listener.onAdFailed(adError.code);
                }
            }

            @Override
            public void onAdLoadTimeout() {
                if (listener != null) {
                    listener.onAdFailed(-99);
                }
            }

        }, 5000);

        // onAdLoading is sent after loadAd has been called, not before.
        if (listener != null) {
            listener.onAdLoading();
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
        }
        super.destroy();
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Does nothing when load never created a splash object or when no container is given.
        if (splashAd != null && container != null) {
            // Any existing children are removed so the splash view is the container's only
            // content.
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            splashAd.showAd(container);
            if (listener != null) {
                listener.onAdShown();
            }
        }
    }
}
