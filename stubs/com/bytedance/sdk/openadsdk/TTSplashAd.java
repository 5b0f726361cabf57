package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adstub.PlainAd;

/**
 * Stand-in for Pangle's splash ad: its view is the plain ad of the code id. Once attached to a
 * window it reports shown and runs its own 3 s countdown, then reports time over; a tap reports
 * clicked.
 */
public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private static final int TYPE_BROWSER = 2;

    private final TextView view;
    private AdInteractionListener listener;
    private boolean shown;

    private final Runnable timeOver = () -> {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    };

    TTSplashAd(Context context, String codeId) {
        view = PlainAd.view(context, codeId);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(v, TYPE_BROWSER);
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (shown) {
                    return;
                }
                shown = true;
                if (listener != null) {
                    listener.onAdShow(v, TYPE_BROWSER);
                }
                // onAdSkip is never called here, as the plain ad has no skip button.
                PlainAd.postDelayed(timeOver, 3000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                PlainAd.cancel(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }
}
