package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.TextView;

import adstub.PlainAd;

/**
 * Stand-in for Tencent GDT's splash ad (an ad service, not rebuilt): fetching answers loaded on
 * the main thread; showing puts the plain ad of the placement into the container, reports present
 * and exposure, ticks each second of its own 3 s countdown and then reports dismissed. A tap
 * reports clicked.
 */
public class SplashAD {
    private static final long COUNTDOWN_MS = 3000;

    private final Activity activity;
    private final String posId;
    private final SplashADListener listener;
    private boolean loaded;
    private long remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (remaining <= 0) {
                listener.onADDismissed();
                return;
            }
            listener.onADTick(remaining);
            remaining -= 1000;
            PlainAd.postDelayed(this, 1000);
        }
    };

    public SplashAD(Activity activity, String posId, SplashADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Every fetch succeeds here; onNoAD, which GDT calls when no ad is served, never comes.
     */
    public void fetchAdOnly() {
        PlainAd.post(() -> {
            loaded = true;
            listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000L);
        });
    }

    public void showAd(ViewGroup container) {
        if (!loaded) {
            return;
        }
        loaded = false;
        TextView view = PlainAd.view(activity, posId);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(v -> listener.onADClicked());
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
        remaining = COUNTDOWN_MS;
        PlainAd.post(tick);
    }
}
