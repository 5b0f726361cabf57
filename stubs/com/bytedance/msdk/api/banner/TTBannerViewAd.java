package com.bytedance.msdk.api.banner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.AdSlot;

import adstub.PlainAd;

/**
 * Stand-in for GroMore's banner (an ad service, not rebuilt): a load answers on the main thread
 * with the plain ad of the unit as banner view, which reports shown when attached to a window and
 * clicked when tapped.
 */
public class TTBannerViewAd {
    private final TextView view;
    private TTAdBannerListener listener;
    private boolean loaded;

    public TTBannerViewAd(Activity activity, String unitId) {
        view = PlainAd.view(activity, unitId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * Ignored: this banner never refreshes, unlike GroMore's.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setTTAdBannerListener(TTAdBannerListener listener) {
        this.listener = listener;
    }

    /**
     * Never reports failure here, unlike a real network load.
     */
    public void loadAd(AdSlot slot, TTAdBannerLoadCallBack callback) {
        PlainAd.post(() -> {
            loaded = true;
            callback.onAdLoaded();
        });
    }

    public View getBannerView() {
        return loaded ? view : null;
    }

    public void destroy() {
        listener = null;
    }
}
