/*
 * Wraps a splash ad from the com.qq.e SDK in two steps: loadAd only fetches the ad, and attachTo
 * later renders it into a container. SDK callbacks reach the shared listener as dismiss, error
 * code, click and loaded events; present, tick and exposure callbacks are ignored.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class GdtSplashAd extends AbstractContainerAd {

    public SplashAD splashAd;

    public GdtSplashAd(AdRequest request) {
        super(request);
    }

    @Override
    public void loadAd(Context context) {
        if (request == null) {
            return;
        }
        // SplashAD is built from an Activity, so any other context is reported as error -100 and
        // no request is made.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError(-100);
            }
            return;
        }
        splashAd = new SplashAD((Activity)context, request.slotId, new SplashADListener() {

            @Override
            public void onADDismissed() {
                if (listener != null) {
                    listener.onDismiss();
                }
            }

            @Override
            public void onNoAD(AdError error) {
                if (listener != null) {
                    listener.onError(error.getErrorCode());
                }
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onADTick(long l) {

            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
        // Fetches without showing; onRequested is reported once the fetch has been issued.
        splashAd.fetchAdOnly();
        if (listener != null) {
            listener.onRequested();
        }
    }

    @Override
    public void attachTo(ViewGroup container) {
        // Does nothing unless loadAd has created the ad; earlier children are removed so the
        // splash is the container's only content, and onShow fires right after showAd is called.
        if (splashAd != null && container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
            }
            splashAd.showAd(container);
            if (listener != null) {
                listener.onShow();
            }
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd = null;
        }
        super.destroy();
    }
}
