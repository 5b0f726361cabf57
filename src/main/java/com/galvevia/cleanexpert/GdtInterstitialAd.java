/*
 * Wraps the SDK's unified interstitial ad behind BaseAdController. load builds the ad for an
 * Activity, starts a full-screen load and forwards SDK callbacks to the shared listener. onAdReady
 * later shows the ad on that same Activity. reset releases the SDK object and clears the Activity,
 * and it also runs by itself when no ad arrives or when the ad closes.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

public class GdtInterstitialAd extends BaseAdController {
    public UnifiedInterstitialAD interstitialAd;
    public Activity activity;

    @Override
    public void onAdReady() {
        // Showing is skipped when reset has already cleared the fields or the Activity is
        // finishing, because a full-screen ad needs a live host.
        if (interstitialAd != null && activity != null && !activity.isFinishing()) {
            activity.overridePendingTransition(R.anim.default_alpha_in, R.anim.default_alpha_out);
            interstitialAd.showFullScreenAD(activity);
        }
    }

    @Override
    public void load(Context context) {
        if (config == null) {
            return;
        }

        // The SDK ad needs an Activity. Any other context reports error code -100 to the listener
        // and creates no ad object.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdFailed(-100);
            }
            return;
        }

        activity = (Activity) context;
        interstitialAd = new UnifiedInterstitialAD(activity, config.posId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onAdFailed(adError.getErrorCode());
                }
                // A failed load releases the ad object and the host Activity, so the next load
                // starts with empty fields.
                reset();
            }

            @Override
            public void onADOpened() {
                if (listener != null) {
                    listener.onAdOpened();
                }

                // Opening also shows an overlay chosen by the request's scene type.
                OverlayHelper.getInstance().showOverlay(config.sceneType);
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Besides the listener call, closing is posted as AdClosedEvent on the event bus
                // before reset tears the ad down.
                AdEventBus.getInstance().post(new AdClosedEvent());
                reset();

            }
        });

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(true)
                .build();
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.loadFullScreenAD();

        if (listener != null) {
            listener.onAdRequested();
        }
    }

    @Override
    public void reset() {
        activity = null;
        if (interstitialAd != null) {
            interstitialAd.close();
            interstitialAd.destroy();
        }
        interstitialAd = null;

        // super.reset runs last, after the SDK object has been closed and destroyed.
        super.reset();
    }

    public GdtInterstitialAd(AdRequest config) {
        super(config);
    }
}
