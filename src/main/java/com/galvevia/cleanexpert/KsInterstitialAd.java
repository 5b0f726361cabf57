package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import java.util.List;

/**
 * 快手插屏式广告
 */
public class KsInterstitialAd extends BaseAdController {
    /**
     * Set only by the load callback and cleared by release(); show() does nothing while it is
     * null.
     */
    public KsFullScreenVideoAd fullScreenVideoAd;
    /**
     * When this is null, show() hands off to the transit activity instead of displaying.
     */
    public Activity activity;
    public boolean adShown = false;

    @Override
    public void load(Context context) {
        // Without a request there is no code id, and show() later reads request.getKey().
        if (request == null) {
            return;
        }
        
        // Reset on every load so a reused controller does not report the previous display as
        // shown.
        adShown = false;
        
        // Stays 0 when codeId does not parse, so the check below reports -102 instead of throwing.
        long posId = 0;
        try {
            posId = Long.parseLong(request.codeId);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        
        // Covers unparsable, zero and negative ids alike, and reports them all as -102 before any
        // SDK call.
        if (posId <= 0) {
            if (listener != null) {
                listener.onLoadFailed(-102);
            }
            return;
        }
        
        // Requests one ad only; the load callback keeps only element 0.
        KsScene scene = new KsScene.Builder(posId)
                .adNum(1)
                .screenOrientation(0)
                .build();
                
        KsAdSDK.getLoadManager().loadFullScreenVideoAd(scene, new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                if (listener != null) {
                    listener.onLoadFailed(errorCode);
                }
            }
            
            @Override
            public void onRequestResult(int adNumber) {
            }
            
            @Override
            public void onFullScreenVideoAdLoad(@Nullable List<KsFullScreenVideoAd> adList) {
                // A null or empty list leaves any previously held ad in place, so a stale ad can
                // still count as loaded.
                if (adList != null && adList.size() > 0) {
                    fullScreenVideoAd = adList.get(0);
                }
                // With no ad, or no listener, this goes to the failure branch; that branch reports
                // -103 only when a listener exists.
                if (fullScreenVideoAd != null && listener != null) {
                    listener.onLoaded();
                } else {
                    if (listener != null) {
                        listener.onLoadFailed(-103);
                    }
                }
            }
        });
    }

    public void show() {
        // Quietly ignores calls before a load succeeds or after the SDK marks the ad unusable.
        if (fullScreenVideoAd == null || !fullScreenVideoAd.isAdEnable()) {
            return;
        }
        
        // Parks this controller under its request key; the transit activity is expected to set
        // activity and call onActivityReady(), which re-enters show().
        if (activity == null) {
            // 通过中转Activity等待Activity准备
            AdPool.getInstance().put(request.getKey(), this);
            AdProxyBase.start(AppConfig.appContext, request.getKey());
            return;
        }
        
        // Set before the SDK call so that it reads true even if showing fails.
        adShown = true;
        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onPageDismiss() {
                if (listener != null) {
                    listener.onClosed();
                }
                // Besides the listener, the close is broadcast app-wide, then the ad and activity
                // references are dropped.
                EventBus.getInstance().post(new AdClosedEvent());
                release();
            }
            
            @Override
            public void onVideoPlayError(int errorCode, int extra) {}
            
            @Override
            public void onVideoPlayStart() {}
            
            @Override
            public void onVideoPlayEnd() {}
            
            @Override
            public void onSkippedVideo() {}
            
            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onClicked();
                }
            }
        });
        // onShown is reported right after this call, not from an SDK exposure callback.
        fullScreenVideoAd.showFullScreenVideoAd(activity, null);
        if (listener != null) {
            listener.onShown();
        }
    }

    /**
     * Re-entry point once the transit activity is available; it repeats every check in show().
     */
    @Override
    public void onActivityReady() {
        show();
    }
    
    public KsInterstitialAd(AdRequest request) {
        super(request);
    }
    
    /**
     * Clears the activity reference so a closed ad does not keep the screen alive; a later show()
     * needs a fresh load.
     */
    @Override
    public void release() {
        super.release();
        activity = null;
        fullScreenVideoAd = null;
    }
}
