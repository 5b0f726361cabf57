/*
 * Wraps an SDK interstitial ad in the BaseAdController lifecycle. Load builds the ad for the given
 * activity, attaches a listener that forwards SDK events to the controller's listener, starts
 * loading and arms a 5-second retry timer; show then displays it. A ready or failed callback
 * cancels the timer. Dismissal or failure calls release, which clears the ad, the activity and
 * pending messages, so a later load starts fresh.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;

public class BaiduInterstitialAd extends BaseAdController {
    public InterstitialAd ad;
    public Activity activity;
    // Loads the ad again when neither ready nor failed was reported within the delay
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (ad != null) {
                ad.loadAd();
            }
        }
    };

    @Override
    public void show() {
        // Skips showing when load has not run, when release has cleared the fields, or when the
        // activity is closing.
        if (ad == null || activity == null || activity.isFinishing()) {
            return;
        }
        activity.overridePendingTransition(R.anim.default_alpha_in, R.anim.default_alpha_out);
        ad.showAd(activity);
    }

    @Override
    public void load(Context context) {
        // Without a request there is no placement id, so load returns without telling the
        // listener.
        if (request == null) {
            return;
        }
        // The SDK ad needs an Activity; any other context reports failure code -100 if a listener
        // is set.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onFailed(-100);
                return;
            }
            return;
        }
        activity = (Activity) context;
        ad = new InterstitialAd(context, request.placementId);
        ad.setListener(new InterstitialAdListener() {
            @Override
            public void onAdDismissed() {
                if (listener != null) {
                    listener.onClosed();
                }
                // Besides the direct listener, a closed event is posted on the app's event bus.
                EventBus.getInstance().post(new AdClosedEvent());
                release();
            }

            @Override
            public void onAdPresent() {
                if (listener != null) {
                    listener.onShown();
                }
                // Each presentation is recorded against the request's slot id.
                AdShowTracker.getInstance().recordShow(request.slotId);
            }

            @Override
            public void onAdClick(InterstitialAd interstitialAd) {
                if (listener != null) {
                    listener.onClicked();
                }
            }

            @Override
            public void onAdFailed(String str) {
                // Removing message 0 cancels the pending retry armed in load.
                handler.removeMessages(0);
                if (listener != null) {
                    listener.onFailed(-1);
                }
                release();
            }

            @Override
            public void onAdReady() {
                handler.removeMessages(0);
                if (listener != null) {
                    listener.onLoaded();
                }
            }
        });
        ad.loadAd();
        // The message's what value 0 is the one the ready and failed callbacks remove; the timer
        // is not re-armed after the retry fires.
        handler.sendEmptyMessageDelayed(0, 5000L);
        if (listener != null) {
            listener.onRequested();
        }
    }

    public BaiduInterstitialAd(AdRequest adRequest) {
        super(adRequest);
    }

    @Override
    public void release() {
        this.ad = null;
        this.activity = null;
        // Passing null removes every pending message and callback of this handler.
        this.handler.removeCallbacksAndMessages(null);
        super.release();
    }
}
