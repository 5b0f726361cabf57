package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;

import adstub.PlainAd;

/**
 * Stand-in for GroMore's splash ad (an ad service, not rebuilt): a load answers on the main
 * thread; showing puts the plain ad of the unit into the container, reports shown and after its
 * own 3 s countdown dismissed. A tap reports clicked.
 */
public class TTSplashAd {
    private final Activity activity;
    private final String unitId;
    private TTSplashAdListener listener;
    private boolean loaded;

    private final Runnable dismiss = () -> {
        if (listener != null) {
            listener.onAdDismiss();
        }
    };

    public TTSplashAd(Activity activity, String unitId) {
        this.activity = activity;
        this.unitId = unitId;
    }

    public void setTTAdSplashListener(TTSplashAdListener listener) {
        this.listener = listener;
    }

    /** The fallback request info is not used: there is only the plain ad. */
    public void loadAd(AdSlot slot, Object fallbackInfo, TTSplashAdLoadCallback callback, int timeoutMillis) {
        // No failure or timeout is ever reported here, and timeoutMillis is ignored.
        PlainAd.post(() -> {
            loaded = true;
            callback.onSplashAdLoadSuccess();
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView view = PlainAd.view(activity, unitId);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        container.addView(view);
        if (listener != null) {
            listener.onAdShow();
        }
        PlainAd.postDelayed(dismiss, 3000);
    }

    public void destroy() {
        PlainAd.cancel(dismiss);
        listener = null;
    }
}
