package com.galvevia.cleanexpert;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

/**
 * Creates ad hosts for the SDK; every factory method starts the SDK first if needed.
 */
public class AdSdkProvider extends AdManager {
    /**
     * Not volatile; initSdk checks it again inside the lock, so the SDK is initialised once.
     */
    public boolean initialized = false;

    @Override
    public AdEvent createAd(AdRequest request) {
        if (!this.initialized) {
            initSdk(AppConfig.appContext);
        }

        // Unknown types return null, so callers must handle a missing ad.
        AdEvent ad = null;
        int type = request.type;
        if (type == 2) {
            ad = new AdHostInterstitialHost(request);
        } else if (type == 1) {
            ad = new AdHostRewardHost(request);
        } else if (type == 4) {
            ad = new SplashAdHost(request);
        } else if (type == 5) {
            ad = new FloatAdHost(request);
        } else if (type == 7) {
            ad = new AdHostLiveStreamer(request);
        } else if (type == 3) {
            ad = new AdHostSlideLockAd(request);
        }
        return ad;
    }

    @Override
    public AbstractCompositeAd createBannerAd(AdRequest request) {
        if (!this.initialized) {
            initSdk(AppConfig.appContext);
        }
        return new BannerAdHost(request);
    }

    @Override
    public ActivityStartEvent createSplashAd(AdRequest request) {
        // Always returns null; splash ads come from createAd with type 4.
        return null;
    }

    @Override
    public AbstractFrameAd createNativeAd(AdRequest request) {
        if (!this.initialized) {
           initSdk(AppConfig.appContext);
        }
        return new AdSdkNative1Host(request);
    }

    @Override
    public AbstractRefreshableAd createFeedAd(AdRequest request) {
        if (!this.initialized) {
            initSdk(AppConfig.appContext);
        }

       return new NativeExpressAdHost(request);
    }

    /**
     * Safe to call more than once; later calls return while holding the lock.
     */
    @Override
    public void initSdk(Context context) {
        synchronized(this) {
            if (this.initialized) {
                return;
            }
            // Marked initialised only after initWith returns, so if it throws, the next call tries
            // again.
            GDTADManager.getInstance().initWith(context, AppConfig.gdtAppId);
            this.initialized = true;
        }
    }

    @Override
    public AbstractContainerAd createRewardAd(AdRequest request) {
        if (!this.initialized) {
            this.initSdk(AppConfig.appContext);
        }

        return new IRV2Host(request);
    }

    @Override
    public ActivityStartEvent createInterstitialAd(AdRequest request) {
        if (!this.initialized) {
            this.initSdk(AppConfig.appContext);
        }

        return new AdHostInterstitialHostV2(request);
    }
}
