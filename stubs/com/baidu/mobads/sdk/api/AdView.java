package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

import org.json.JSONObject;

import adstub.PlainAd;

/**
 * Stand-in for Baidu mobads' banner view (an ad service, not rebuilt): it loads as it is made and
 * answers its listener on the main thread as a plain ad showing the placement id; it reports shown
 * when attached to a window and clicked when tapped.
 */
public class AdView extends TextView {
    private AdViewListener listener;
    private boolean destroyed;

    public AdView(Context context, String placementId) {
        super(context);
        PlainAd.style(this, placementId);
        setOnClickListener(v -> {
            if (listener != null && !destroyed) {
                listener.onAdClick(new JSONObject());
            }
        });
        PlainAd.post(() -> {
            if (listener != null && !destroyed) {
                listener.onAdReady(this);
            }
        });
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && !destroyed) {
            listener.onAdShow(new JSONObject());
        }
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
