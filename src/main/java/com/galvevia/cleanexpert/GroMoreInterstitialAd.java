package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.interstitial.TTInterstitialAd;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdListener;
import com.bytedance.msdk.api.interstitial.TTInterstitialAdLoadCallback;

/**
 * Interstitial controller on the mediation SDK. Loading and showing need an Activity; without one,
 * the controller puts itself in AdPool under its pool key and hands off to AdLoader or AdProxyBase
 * with the application context.
 */
public class GroMoreInterstitialAd extends BaseAdController {


    public Activity hostActivity;
    public TTInterstitialAd interstitialAd;
    public int loadAttempts = 0;

    public GroMoreInterstitialAd(AdRequest adRequest) {
        super(adRequest);
    }

    @Override
    public void release() {
        super.release();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        hostActivity = null;
    }

    @Override
    @SuppressWarnings("AlibabaAvoidInstantiatingObjectsInLoops")
    public void load(Context context) {
        if (adRequest == null) {
            return;
        }

        if (context instanceof Activity) {

            // If the SDK config has not loaded yet, this returns without any listener callback and
            // without queuing the request.
            if (!TTMediationAdSdk.configLoadSuccess()) {
                return;
            }
            Activity host = hostActivity = (Activity) context;
            // A finishing Activity cannot host the ad, so the request takes the same pool route as
            // a non-Activity context.
            if (host.isFinishing()) {
                AdPool.getInstance().put(adRequest.poolKey(), this);
                AdLoader.load(AppConfig.appContext, adRequest.poolKey());
                return;
            }
            interstitialAd = new TTInterstitialAd(host, adRequest.adUnitId);
            TTVideoOption ttVideoOption = AppConfig.buildVideoOption();
            AdSlot adSlot = new AdSlot.Builder().setAdStyleType(1)
                    .setTTVideoOption(ttVideoOption)
                    .setImageAdSize(300, 450)
                    .build();
            // Resetting here means retryLoad's limit of 3 counts only the attempts of this load.
            loadAttempts = 0;
            interstitialAd.loadAd(adSlot, new TTInterstitialAdLoadCallback() {
                @Override
                public void onInterstitialLoad() {
                    // isReady can still be false when onInterstitialLoad arrives. retryLoad then
                    // posts a ReadyCheckTask 500 ms later, up to 3 times, and the 4th call reports
                    // -99.
                    if (interstitialAd.isReady()) {
                        if (listener != null) {
                            listener.onLoaded();
                        }
                    } else {
                        retryLoad(GroMoreInterstitialAd.this);
                    }
                }

                @Override
                public void onInterstitialLoadFail(AdError adError) {
                    if (listener != null) {
                        listener.onLoadFailed(adError.code);
                    }
                    // release runs after onLoadFailed, so listeners see the failure before the SDK
                    // ad is destroyed and hostActivity is cleared.
                    release();
                }

            });
            if (listener != null) {
                listener.onLoadStart();
            }
        } else {
            AdPool.getInstance().put(adRequest.poolKey(), this);
            AdLoader.load(AppConfig.appContext, adRequest.poolKey());
        }
    }

    public void show() {
        // hostActivity is null when load never had a usable Activity or after release. The
        // controller is then re-pooled only if another one holds its key.
        if (hostActivity == null) {
            if (AdPool.getInstance().get(adRequest.poolKey()) != this) {//渠道广告列表里不是当前Controller，存入
                AdPool.getInstance().put(adRequest.poolKey(), this);
            }
            AdProxyBase.start(AppConfig.appContext, adRequest.poolKey());
            return;
        }
        if (interstitialAd == null) {
            return;
        }

        interstitialAd.setTTAdInterstitialListener(new TTInterstitialAdListener() {

            @Override
            public void onInterstitialShow() {
                if (listener != null) {
                    listener.onShown();
                }
                OverlayHelper.getInstance().markShown(adRequest.placement);
            }

            @Override
            public void onInterstitialClosed() {
                if (listener != null) {
                    listener.onClosed();
                }
                AdEventBus.getInstance().post(new AdClosedEvent());
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }


            @Override
            public void onInterstitialAdClick() {
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        //使用activity对象来show广告
        interstitialAd.showAd(hostActivity);
    }

    @Override
    public void display() {
        show();
    }



    /**
     * loadAttempts 1 to 3 each schedule a check; the 4th call reports -99 and schedules nothing.
     */
    public static void retryLoad(GroMoreInterstitialAd controller) {
        controller.loadAttempts++;
        if (controller.loadAttempts > 3) {
            if (controller.listener != null) {
                controller.listener.onLoadFailed(-99);
            }
            return;
        }

        ReadyCheckTask task = new ReadyCheckTask(controller);
        AdUtils.mainHandler.postDelayed(task, 500);
    }

}
