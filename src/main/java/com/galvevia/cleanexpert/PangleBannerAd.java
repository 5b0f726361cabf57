/*
 * Requests one template banner ad from the ad SDK, renders it and reports each stage to the
 * inherited listener. loadBanner checks its inputs, sizes the ad slot from the configured width
 * and aspect ratio, and issues the request. When the ad loads, the first one gets click, render
 * and dislike callbacks and is then rendered. A successful render stores the rendered view in
 * adView and signals readiness; attachTo places it through the base class, and destroy releases
 * the SDK ad before the base cleanup.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * 穿山甲模板Banner广告
 */
public class PangleBannerAd extends AbstractFrameAd {
    @Override
    public void loadBanner(Context context) {
        // With no config the call ends silently, and no listener callback is made.
        if (config == null) {
            return;
        }
        // The SDK call and the dislike callback both take the Activity, so any other context is
        // reported with error code -100.
        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdError(-100);
            }
            return;
        }
        float w = AppConfig.getDpWidthWithPadding(config.width);
        // Used when config.ratio is zero or negative. For example, a width of 360 dp gives a
        // height of about 202 dp.
        float ratio = 1.78f;
        if (config.ratio > 0) {
            ratio = (float) config.ratio;
        }

        float h = w / ratio;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);

        Activity activity = (Activity) context;
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(config.codeId) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量为1
                .setExpressViewAcceptedSize(w, h) //期望模板广告view的size,单位dp
                .build();
        //调用广告请求接口
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载广告失败
                if (listener != null) {
                    listener.onAdError(code);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result or a finishing activity ends the load with no listener call, so
                // neither onAdReady nor onAdError follows.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                //广告请求回来
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Only the first ad is kept, since the slot asks for a count of one.
                expressAd = ads.get(0);
                if (expressAd == null) return;
                expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        if (listener != null) {
                            listener.onAdClicked();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                    }

                    // Readiness is reported only after a successful render, not when the ad data
                    // arrives.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        adView = view;
                        if (listener != null) {
                            listener.onAdReady();
                        }
                    }
                });
                expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onSelected(int position, String value, boolean enforce) {
                        // Choosing a dislike reason detaches the rendered view from whatever
                        // container currently holds it.
                        if (adView != null) {
                            ViewParent parent = adView.getParent();
                            if (parent instanceof ViewGroup) {
                                ((ViewGroup) parent).removeView(adView);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                // Rendering is what leads to onRenderSuccess or onRenderFail above.
                expressAd.render();
            }

        });

        // Fires as soon as the request call returns, without waiting for the load result.
        if (listener != null) {
            listener.onAdRequested();
        }

    }

    public PangleBannerAd(AdRequest config) {
        super(config);
    }

    /**
     * Stays null until an ad has loaded, and is kept so that destroy can release it.
     */
    public TTNativeExpressAd expressAd;

    @Override
    public void attachTo(ViewGroup container) {
        super.attachTo(container);

    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
        super.destroy();
    }
}
