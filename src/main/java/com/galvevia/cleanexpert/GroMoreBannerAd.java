/*
 * Loads a banner through the GroMore mediation SDK and stores its view in the inherited adView
 * field. loadAd checks the context and the SDK config, sizes the slot from the request, and
 * reports requested, loaded, clicked and error events to the shared listener. destroy releases the
 * SDK banner before the base cleanup.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerViewAd;

public class GroMoreBannerAd extends AbstractFrameAd {

    public TTBannerViewAd bannerViewAd;

    public GroMoreBannerAd(AdRequest request) {
        super(request);
    }

    @Override
    public void loadAd(Context context) {
        if (request == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onError(-100);
            }
            return;
        }
        // Unlike the non-Activity case, an unloaded mediation config ends the call silently with
        // no listener event.
        if (!TTMediationAdSdk.configLoadSuccess()) {
            return;
        }
        bannerViewAd = new TTBannerViewAd((Activity) context, request.slotId);
        // The banner rotates on the SDK's refresh timer and shows its own close button.
        bannerViewAd.setRefreshTime(30);
        bannerViewAd.setAllowShowCloseBtn(true);
        bannerViewAd.setTTAdBannerListener(new TTAdBannerListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        float w = AppConfig.getDpWidthWithPadding(request.widthDp);
        // Height is width over aspect ratio, with 1.78 when the request gives none: if w is 360,
        // the slot is 360 by (int)(360 / 1.78) = 202.
        float acr = request.aspectRatio > 0 ? (float) request.aspectRatio : 1.78f;
        AdSlot slot = new AdSlot.Builder().setAdStyleType(1)
                .setBannerSize(6).setImageAdSize((int) w, (int) (w / acr)).build();
        bannerViewAd.loadAd(slot, new TTAdBannerLoadCallBack() {
            @Override
            public void onAdFailedToLoad(AdError adError) {
                if (listener != null) {
                    listener.onError(adError.code);
                }
            }

            @Override
            public void onAdLoaded() {
                if (bannerViewAd != null) {
                    View adView = bannerViewAd.getBannerView();
                    if (adView != null) {
                        // A null banner view keeps the previous adView, yet onLoaded is still
                        // reported.
                        GroMoreBannerAd.this.adView = adView;
                    }
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            }
        });
        if (listener != null) {
            listener.onRequested();
        }
    }

    @Override
    public void destroy() {
        if (bannerViewAd != null) {
            bannerViewAd.destroy();
        }
        super.destroy();
    }
}
