package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The registered SDKs, keyed by the platform number of an AdItem (1 to 4, and "" for 5). A unit is
 * chosen by the kind AdHandler worked out; when the SDK has no unit of that kind, its generic
 * createAd picks one by the item's type.
 */
public class AdPlatformManager {
    public static final String FIRST_PLATFORM = "gdt";
    public static final String SECOND_PLATFORM = "pangle";
    public static final String THIRD_PLATFORM = "gromore";
    public static final String FOURTH_PLATFORM = "baidu";

    public static AdPlatformManager instance;

    public Map<String, AdManager> platforms = new LinkedHashMap<>();

    public static synchronized AdPlatformManager getInstance() {
        if (instance == null) {
            instance = new AdPlatformManager();
        }
        return instance;
    }

    /**
     * Registers every SDK and starts it; called once consent is given (AdHelper.initialize).
     */
    public void initSdk(Context context) {
        platforms.put(FIRST_PLATFORM, new GdtAdProvider());
        platforms.put(SECOND_PLATFORM, new PangleAdProvider());
        platforms.put(THIRD_PLATFORM, new GroMoreAdProvider());
        platforms.put(FOURTH_PLATFORM, new BaiduAdProvider());
        platforms.put("", new KuaishouAdProvider());
        for (AdManager manager : platforms.values()) {
            manager.init(context);
        }
    }

    public AdManager platformOf(int platform) {
        switch (platform) {
            case 1:
                return platforms.get(FIRST_PLATFORM);
            case 2:
                return platforms.get(SECOND_PLATFORM);
            case 3:
                return platforms.get(THIRD_PLATFORM);
            case 4:
                return platforms.get(FOURTH_PLATFORM);
            case 5:
                return platforms.get("");
            default:
                return null;
        }
    }

    public AdEvent create(AdSceneInfo info) {
        AdManager manager = platformOf(info.platform);
        if (manager == null) {
            return null;
        }
        AdEvent ad;
        switch (info.kind) {
            case 2:
                ad = manager.createNativeAd(info);
                break;
            case 3:
            case 6:
                ad = manager.createInterstitialAd(info);
                break;
            case 4:
                ad = manager.createSplashAd(info);
                break;
            case 5:
                ad = manager.createBannerAd(info);
                break;
            case 7:
                ad = manager.createFeedAd(info);
                break;
            case 8:
                ad = manager.createRewardAd(info);
                break;
            default:
                ad = null;
                break;
        }
        return ad != null ? ad : manager.createAd(info);
    }

    public AdEvent loadBanner(AdSceneInfo info) {
        return create(info);
    }

    public AdEvent loadInterstitial(AdSceneInfo info) {
        return create(info);
    }

    public AdEvent loadSplash(AdSceneInfo info) {
        return create(info);
    }

    public AdEvent loadFeed(AdSceneInfo info) {
        return create(info);
    }

    public AdEvent loadExpress(AdSceneInfo info) {
        return create(info);
    }
}
