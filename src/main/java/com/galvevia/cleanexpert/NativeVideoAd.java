/*
 * Loads one native unified ad into a NativeFeedAdView, as NativeFeedAd does, but shows it through
 * a separate screen. onAdReady registers this object in AdPool under the request key and launches
 * AppConfig's interstitial activity with that key as an extra. The loader is kept in a field, and
 * the bound container gets no checkReady call. reset destroys the ad data and the container before
 * the base reset runs.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeVideoAd extends ActivityStartEvent {
    public NativeUnifiedAD nativeAd;
    public NativeUnifiedADData nativeAdData;

    @Override
    public void onAdReady() {
        // The ad is registered before the intent carrying its key is sent, so the key already maps
        // to this object when the activity starts.
        AdPool.getInstance().register(config.getKey(), this);
        Context context = AppConfig.appContext;
        String key = config.getKey();
        // Any instances of the interstitial activity that are already open are finished before the
        // new one is launched.
        AppConfig.finishActivitiesOf(AppConfig.interstitialClass);
        Intent intent = new Intent(context, AppConfig.interstitialClass);
        // NEW_TASK is required because the start uses the application context rather than an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AdDetailActivity.EXTRA_AD_KEY, key);
        // In the foreground the activity starts directly; otherwise the intent goes to
        // AppConfig.dispatchIntent instead.
        if (AppConfig.isAppInForeground()) {
            context.startActivity(intent);
        } else {
            AppConfig.dispatchIntent(intent);
        }
    }

    @Override
    public void load(Context context) {
        if (config == null) {
            return;
        }
        // 创建广告容器
        adView = new NativeFeedAdView(context);

        // 创建原生广告加载器
        nativeAd = new NativeUnifiedAD(context, config.posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // An empty list triggers no listener call, and onAdLoaded fires before the
                // container is bound.
                if (ads.size() > 0) {
                    nativeAdData = ads.get(0);
                    if (listener != null) {
                        listener.onAdLoaded();
                    }

                    if (adView instanceof NativeFeedAdView) {
                        NativeFeedAdView container = ((NativeFeedAdView) adView);
                        container.title = config.title;
                        container.description = config.description;
                        container.icon = config.icon;
                        container.nativeAd = nativeAdData;
                        container.bindAd(context, nativeAdData);
                    }
                    nativeAdData.setNativeAdEventListener(new NativeADEventListener() {
                        @Override
                        public void onADExposed() {
                        }

                        @Override
                        public void onADClicked() {
                            if (listener != null) {
                                listener.onAdClicked();
                            }
                        }

                        @Override
                        public void onADError(AdError adError) {

                        }

                        @Override
                        public void onADStatusChanged() {

                        }
                    });
                }
            }

            // A failed load only forwards the SDK error code; the ad is not reset here.
            @Override
            public void onNoAD(AdError adError) {
                if (listener != null) {
                    listener.onAdFailed(adError.getErrorCode());
                }
            }
        });

        // 设置视频播放策略
        nativeAd.setVideoPlayPolicy(1);
        nativeAd.setVideoADContainerRender(1);
        // 加载广告
        nativeAd.loadData(1);

        if (listener != null) {
            listener.onAdRequested();
        }
    }


    public NativeVideoAd(AdRequest config) {
        super(config);
    }

    @Override
    public void reset() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }

        // The instanceof check also handles a null adView when reset runs before load.
        if (adView instanceof NativeFeedAdView) {
            ((NativeFeedAdView) adView).destroyAd();
        }

        super.reset();
    }
}
