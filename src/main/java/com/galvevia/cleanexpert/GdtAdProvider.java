/*
 * Ad provider backed by the GDT ad SDK. Each factory method first makes sure the SDK has been set
 * up with AppConfig.gdtAppId, then wraps the request in the matching ad object. Setup runs at most
 * once, guarded by the initialized flag inside a synchronized block, so callers may use any
 * factory first. createAd picks its class from request.type, while createSplashAd always returns
 * null.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

public class GdtAdProvider extends AdManager {
    public boolean initialized = false;

    @Override
    public AdEvent createAd(AdRequest request) {
        if (!this.initialized) {
            initSdk(AppConfig.appContext);
        }

        AdEvent ad = null;
        int type = request.type;
        // Type 2 maps to a native video ad, 1 to a reward video loader and 4 to a splash ad; any
        // other type returns null.
        if (type == 2) {
            ad = new NativeVideoAd(request);
        } else if (type == 1) {
            ad = new RewardVideoLoader(request);
        } else if (type == 4) {
            ad = new GdtSplashAd(request);
        }
        return ad;
    }

    @Override
    public ActivityStartEvent createSplashAd(AdRequest request) {
        return null;
    }

    @Override
    public AbstractViewAd createNativeAd(AdRequest request) {
        if (!this.initialized) {
           initSdk(AppConfig.appContext);
        }
        return new NativeAdHolder(request);
    }

    @Override
    public AbstractFrameAd createFeedAd(AdRequest request) {
        if (!this.initialized) {
            initSdk(AppConfig.appContext);
        }

       return new NativeExpressAdHolder(request);
    }

    @Override
    public void initSdk(Context context) {
        // The flag is checked again under the lock, so two threads that both saw it false still
        // call initWith only once.
        synchronized(this) {
            if (this.initialized) {
                return;
            }
            GDTADManager.getInstance().initWith(context, AppConfig.gdtAppId);
            this.initialized = true;
        }
    }

    @Override
    public AbstractRefreshableAd createRewardAd(AdRequest request) {
        if (!this.initialized) {
            this.initSdk(AppConfig.appContext);
        }

        return new RewardVideoLoader(request);
    }

    @Override
    public ActivityStartEvent createInterstitialAd(AdRequest request) {
        if (!this.initialized) {
            this.initSdk(AppConfig.appContext);
        }

        return new GdtInterstitialAd(request);
    }
}
