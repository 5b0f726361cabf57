package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;

public class KuaishouAdProvider extends AdManager {
    public boolean sdkInitialized = false;
    
    @Override
    public void init(Context context) {
        if (!sdkInitialized) {
            if (!TextUtils.isEmpty(AppConfig.kuaishouAppId)) {
                SdkConfig config = new SdkConfig.Builder()
                    .appId(AppConfig.kuaishouAppId)
                    .appName(AppConfig.kuaishouAppName)
                    .showNotification(true)
                    .debug(true)
                    .build();
                sdkInitialized = KsAdSDK.init(context, config);
            }
        }
    }
    
    @Override
    public ActivityStartEvent createFeedAd(AdRequest request) {
        if (!sdkInitialized) {
            init(AppConfig.appContext);
        }
        return sdkInitialized ? new KsInterstitialAd(request) : null;
    }
    
    @Override
    public AbstractContainerAd createInterstitialAd(AdRequest request) {
        return null;
    }
    
    @Override
    public ActivityStartEvent createSplashAd(AdRequest request) {
        return null;
    }
    
    @Override
    public AdEvent createNativeAd(AdRequest request) {
        return null;
    }
    
    @Override
    public AbstractFrameAd createRewardAd(AdRequest request) {
        return null;
    }
    
    @Override
    public AbstractRefreshableAd createDrawAd(AdRequest request) {
        return null;
    }
    
    @Override
    public AbstractCompositeAd createBannerAd(AdRequest request) {
        return null;
    }
}
