/*
 * Loads one interstitial express ad for the request's code id and shows it. With a non-Activity
 * context, load puts this controller in AdPool under the request key and hands loading to
 * AdLoader. With an Activity, it keeps that activity, asks the SDK for a single 300 by 450 ad and
 * reports requested, loaded or failed to the listener. show, reached through onTriggered, starts
 * AdProxyBase for the pooled key when no activity is held; otherwise it sets interaction callbacks
 * and renders the loaded ad, which is displayed once rendering succeeds. release destroys the ad
 * and drops the activity.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class PangleInteractionAd extends BaseAdController {

    public TTNativeExpressAd expressAd;
    public Activity hostActivity;

    public PangleInteractionAd(AdRequest request) {
        super(request);
    }

    @Override
    public void load(Context context) {
        // With a null request, nothing is loaded and the listener is not called.
        if (this.request == null) return;

        // Without an activity the controller is registered and loading is handed off
        if (!(context instanceof Activity)) {
            AdPool.getInstance().put(this.request.getKey(), this);
            AdLoader.load(AppConfig.appContext, this.request.getKey());
            return;
        }

        hostActivity = (Activity) context;
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(context);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(request.codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 450)
                .build();

        adNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) listener.onFailed(code);
                release();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result reports failure with a fixed code and, unlike onError, does not
                // release the controller.
                if (ads == null || ads.size() == 0) {
                    if (listener != null) listener.onFailed(-101);
                    return;
                }
                // Only the first ad is kept, matching the ad count of one requested above.
                expressAd = ads.get(0);
                if (listener != null) listener.onLoaded();
            }
        });

        // Reported as soon as the request is sent; the result arrives later through the callbacks
        // above.
        if (listener != null) listener.onRequested();
    }

    @Override
    public void onTriggered() {
        show();
    }

    public void show() {
        if (hostActivity == null) {
            // Registers this controller again under the request key if the pool maps that key to
            // something else, before starting AdProxyBase with the key.
            if (AdPool.getInstance().get(request.getKey()) != this) {
                AdPool.getInstance().put(request.getKey(), this);
            }
            AdProxyBase.start(AppConfig.appContext, request.getKey());
        } else {
            // Nothing can be shown until a load has succeeded.
            if (expressAd == null) return;

            expressAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    // Checked again because release may have cleared the ad between the call to
                    // render and this callback.
                    if (expressAd != null) {
                        expressAd.showInteractionExpressAd(hostActivity);
                        if (listener != null) listener.onShown();
                    }
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (listener != null) listener.onFailed(code);
                }

                @Override
                public void onAdDismiss() {
                    if (listener != null) listener.onClosed();
                    // Besides telling the listener, dismissal posts an AdClosedEvent on the shared
                    // event bus.
                    EventBus.getInstance().post(new AdClosedEvent());
                }

                @Override
                public void onAdShow(View view, int type) {
                    // Each show is recorded for the placement id, whether or not a listener is
                    // set.
                    AdShowTracker.getInstance().recordShow(request.placementId);
                }

                @Override
                public void onAdClicked(View view, int type) {
                    if (listener != null) {
                        listener.onClicked();
                    }
                }
            });
            if (expressAd != null) {
                // render only draws the ad; displaying it happens in onRenderSuccess above.
                expressAd.render();
            }
        }
    }

    @Override
    public void release() {
        // Destroys the loaded ad and drops it, so nothing renders or shows it afterwards.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        // With the activity cleared, any later show goes down the pool path.
        hostActivity = null;
        super.release();
    }
}
