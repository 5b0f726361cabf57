/*
 * Loads one native unified ad from the SDK and renders it in a NativeFeedAdView. load creates the
 * container at once, so adView exists before any data arrives, and then requests a single ad. The
 * first ad returned is bound into the container along with the request's title, description and
 * icon, and its clicks go to the listener. reset destroys the ad data and the container's ad
 * before the base reset runs.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class NativeFeedAd extends AbstractViewAd {

    public NativeUnifiedADData nativeAdData;

    @Override
    public void load(Context context) {
        if (config == null) {
            return;
        }

        // 创建广告容器
        adView = new NativeFeedAdView(context);

        // 创建原生广告加载器
        NativeUnifiedAD nativeAd = new NativeUnifiedAD(context, config.posId, new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                // An empty result list triggers no listener call at all, neither loaded nor
                // failed.
                if (ads.size() > 0) {
                    nativeAdData = ads.get(0);
                    // onAdLoaded is reported before the container is bound, so the listener runs
                    // while the view is still empty.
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
                        // checkReady runs only after every container field is set. NativeVideoAd
                        // binds the same way but without this call.
                        container.checkReady();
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

            // No ad forwards the SDK error code. Unlike GdtInterstitialAd, no reset is triggered
            // here.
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

    public NativeFeedAd(AdRequest config) {
        super(config);
    }

    @Override
    public void reset() {
        if (nativeAdData != null) {
            nativeAdData.destroy();
        }

        // The instanceof check also covers a null adView, as when reset runs before any load.
        if (adView instanceof NativeFeedAdView) {
            ((NativeFeedAdView) adView).destroyAd();
        }

        super.reset();
    }
}
