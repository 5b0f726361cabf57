/*
 * Wraps an SDK banner view as a frame ad. load builds the view from the request's ad unit id,
 * installs it through setAdView, and passes the SDK's ready, failure and click events to the
 * shared listener. Switch, show and close events are ignored. reset destroys the SDK view before
 * the base reset runs.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;

import org.json.JSONObject;

/**
 * Banner ad backed by an SDK AdView, reporting load events through its listener.
 */
public class BaiduBannerAd extends AbstractFrameAd {

    @Override
    public void load(Context context) {
        AdRequest request = config;
        // Without a request config no view is built and the listener never gets onStart.
        if (request == null) return;
        AdView realView = new AdView(context, request.adUnitId);
        setAdView(realView);
        realView.setListener(new AdViewListener() {
            @Override
            public void onAdSwitch() {

            }

            @Override
            public void onAdShow(JSONObject jsonObject) {

            }

            @Override
            public void onAdReady(AdView adView) {
                if (listener != null) listener.onReady();
            }

            @Override
            public void onAdFailed(String s) {
                // The SDK's failure message is dropped, and listeners always receive error code
                // -1.
                if (listener != null) listener.onFailed(-1);
            }

            @Override
            public void onAdClick(JSONObject jsonObject) {
                if (listener != null) listener.onClicked();
            }

            @Override
            public void onAdClose(JSONObject jsonObject) {

            }
        });
        if (listener != null) listener.onStart();
    }
    public void setAdView(View adView) {
        // The previous SDK view is destroyed before it is replaced, unless the same view is passed
        // again, so each load releases the view it supersedes.
        if (this.adView != null && this.adView != adView) {
            if (this.adView instanceof AdView) ((AdView) this.adView).destroy();
        }
        this.adView = adView;
    }

    @Override
    public void reset() {
        if (adView instanceof AdView) {
            ((AdView) adView).destroy();
        }
        super.reset();
    }
    public BaiduBannerAd(AdRequest request) {
        super(request);
    }
}
