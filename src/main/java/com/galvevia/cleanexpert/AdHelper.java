package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * The screens' entry to the ad layer: starts the SDKs once consent is given and builds the
 * waterfall handler of a slot.
 */
public class AdHelper {
    public static Context appContext;
    /** The Application; it starts activities for the ad layer (IntentStarter). */
    public static Application application;

    public static void initialize(Application application, String appName, String channel,
                                  String versionName, String baiduAppId, String gdtAppId,
                                  String kuaishouAppId, String appId3, String appId4, String deviceId,
                                  String pbUrl, String apiUrl, String logUrl) {
        appContext = application.getApplicationContext();
        AdHelper.application = application;
        AppConfig.gdtAppId = gdtAppId;
        AppConfig.kuaishouAppId = kuaishouAppId;
        AppConfig.kuaishouAppName = appName;
        AdUtils.splashClass = WelcomeActivity.class;
        AppConfig.interstitialClass = AdDetailActivity.class;
        AppConfig.rewardActivityClass = AdDetailActivity.class;
        AdUtils.initPrefs();
        refreshIfStale(true);
        AdPlatformManager.getInstance().initSdk(appContext);
        AppConfig.adManager = AdPlatformManager.getInstance().platformOf(1);
        CleanMasterApp.isAdInitialized = true;
    }

    /**
     * Builds the handler of the slot and starts its waterfall; null when the slot may not show an
     * ad now (AdUtils.canShowAd) or has no units.
     */
    public static AdHandler createAdLoader(Activity activity, int code, AdDataCallback callback) {
        if (activity == null || appContext == null || !AdUtils.canShowAd(code)) {
            return null;
        }
        AdScene scene = AdScene.fromCode(code);
        AdSlotConfig config = ConfigManager.getConfig(code);
        if (scene == null || config == null || config.groups == null || config.groups.isEmpty()) {
            return null;
        }
        AdHandler handler = scene.createAd(scene.adClass);
        if (handler == null) {
            return null;
        }
        scene.adController = handler;
        handler.listener = callback;
        handler.loadAds(activity, config.groups.get(0));
        return handler;
    }

    /**
     * Loads one feed ad of the slot and hands it on wrapped for the news list, with the slot's
     * interval between ads.
     */
    public static void loadFeedAd(Activity activity, int code, final FeedAdListener listener) {
        final AdSlotConfig config = ConfigManager.getConfig(code);
        AdHandler handler = createAdLoader(activity, code, new AdDataCallback() {
            @Override
            public void onAdReady(AdEvent ad) {
                FeedAdResponse response = new FeedAdResponse();
                response.config = config;
                response.ads.add(new FeedAdWrapper(1, ad.adView, ad.request));
                listener.onLoaded(response);
            }

            @Override
            public void onAdError(int errorCode) {
                listener.onFailed(errorCode);
            }
        });
        if (handler == null) {
            listener.onFailed(-1);
        }
    }

    public static boolean isFeatureEnabled() {
        return AdUtils.isBlocked;
    }

    /** While ads are off, the news feed drops its "ad" items too. */
    public static boolean isAdFilterEnabled() {
        return AdUtils.isBlocked;
    }

    /** Reports a feed event; items on the lock screen are not selected and not counted. */
    public static void reportEvent(String slot, boolean selected, String event) {
        if (selected) {
            DeviceUtil.reportEvent(slot, event);
        }
    }

    public static void refreshIfStale(boolean force) {
        ConfigManager.initConfig();
    }

    public static void flushEvents() {
        PageTracker.getInstance().onPagePause();
    }

    public static void checkUsageThreshold() {
        ElapsedTimeTracker.getInstance().accumulateElapsed();
    }

    public static float getFloatThreshold() {
        return ConfigManager.floatThreshold;
    }
}
