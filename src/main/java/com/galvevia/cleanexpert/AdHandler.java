package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class AdHandler {
    public int adType;
    public AdEvent currentAd = null;
    public List<AdItem> adList = new ArrayList<>();
    public int adIndex;
    public AdDataCallback listener;
    public AdScene placement;

    /** Callback type of the Pangle banner unit. */
    public interface Listener extends AdListener {
    }

    public final void loadAds(Context context, AdPage page) {
        if (page != null && page.items != null && !page.items.isEmpty()) {
            adList.clear();
            adList.addAll(page.items);
            adIndex = 0;
            loadAd(context, adList.get(adIndex));
        } else {
            notifyAdError(-101);
        }
    }


    public AdHandler(int adType, AdScene placement) {
        this.adType = adType;
        this.placement = placement;
    }

    public final void loadAd(Context context, AdItem item) {
        int sceneType = adType;
        int requestSource;
        if (StringDecoder.decode("").equals(item.title)) {
            requestSource = 1;
        } else if (StringDecoder.decode("").equals(item.title)) {
            requestSource = 2;
        } else if (StringDecoder.decode("").equals(item.title)) {
            requestSource = 3;
        } else if (StringDecoder.decode("").equals(item.title)) {
            requestSource = 4;
        } else if ("".equals(item.title)) {
            requestSource = 5;
        } else {
            requestSource = 0;
        }
        AdSceneInfo config;
        if (requestSource != 0) {
            int displayStyle;
            if (StringDecoder.decode("").equals(item.clickUrl)) {
                displayStyle = 2;
            } else if ("dialog".equals(item.clickUrl)) {
                displayStyle = 3;
            } else if ("splash".equals(item.clickUrl)) {
                displayStyle = 4;
            } else if ("banner".equals(item.clickUrl)) {
                displayStyle = 5;
            } else if ("interstitial".equals(item.clickUrl) || "inters".equals(item.clickUrl)) {
                displayStyle = 6;
            } else if ("feed".equals(item.clickUrl)) {
                displayStyle = 7;
            } else {
                displayStyle = 1;
            }
            config = new AdSceneInfo(item.adId, item.packageName, requestSource, sceneType, displayStyle, item.imageUrl);
            {
                int mask = 0;
                String description = item.description;

                if (!TextUtils.isEmpty(description)) {
                    if (description.contains(StringDecoder.decode(""))) {
                        mask |= 4;
                    }
                    if (description.contains(StringDecoder.decode(""))) {
                        mask |= 2;
                    }
                    if (description.contains(StringDecoder.decode(""))) {
                        mask |= 1;
                    }
                    if (description.contains(StringDecoder.decode(""))) {
                        mask |= 8;
                    }
                } else {
                    mask = 15;
                }

                config.flags = mask;
                config.type = item.type;
                config.height = item.height;
                config.style = item.style;
                config.priority = item.priority;
                config.level = item.level;
                config.width = item.width;
                config.weight = item.weight;
            }
        } else {
            config = null;
        }

        AdPlatformManager manager = AdPlatformManager.getInstance();
        AdEvent ad;
        if (config == null) {
            ad = null;
        } else {
            int platform = config.platform;
            int format = config.adType;
            boolean supported;
            if (platform == 1) {
                supported = manager.platforms.containsKey(AdPlatformManager.FIRST_PLATFORM);
            } else if (platform == 2) {
                supported = manager.platforms.containsKey(AdPlatformManager.SECOND_PLATFORM);
            } else if (platform == 3) {
                supported = manager.platforms.containsKey(AdPlatformManager.THIRD_PLATFORM);
            } else if (platform == 4) {
                supported = manager.platforms.containsKey(AdPlatformManager.FOURTH_PLATFORM);
            } else if (platform == 5) {
                supported = manager.platforms.containsKey("");
            } else {
                supported = false;
            }

            if (!supported) {
                ad = null;
            } else if (format == 2) {
                if (config.kind == 1) {
                    config.kind = 5;
                }
                config.mode = 2;
                ad = manager.loadBanner(config);
            } else if (format == 1) {
                if (config.kind == 1) {
                    config.kind = 6;
                }
                config.mode = 1;
                ad = manager.loadInterstitial(config);
            } else if (format == 3) {
                if (config.kind == 1) {
                    config.kind = 4;
                }
                config.mode = 3;
                ad = manager.loadSplash(config);
            } else if (format == 4) {
                if (config.kind == 1) {
                    config.kind = 7;
                }
                config.mode = 4;
                ad = manager.loadFeed(config);
            } else if (format == 5) {
                if (config.kind == 1) {
                    config.kind = 2;
                }
                config.mode = 5;
                ad = manager.loadExpress(config);
            } else if (format == 7) {
                if (config.kind == 1) {
                    config.kind = 2;
                }
                config.mode = 7;
                ad = manager.loadExpress(config);
            } else if (format == 6) {
                if (config.kind == 1) {
                    config.kind = 8;
                }
                config.mode = 6;
                if (config.kind == 8) {
                    int rewardPlatform = config.platform;
                    AdManager platformLoader;
                    if (rewardPlatform == 1) {
                        platformLoader = manager.platforms.get(AdPlatformManager.FIRST_PLATFORM);
                    } else if (rewardPlatform == 2) {
                        platformLoader = manager.platforms.get(AdPlatformManager.SECOND_PLATFORM);
                    } else if (rewardPlatform == 3) {
                        platformLoader = manager.platforms.get(AdPlatformManager.THIRD_PLATFORM);
                    } else if (rewardPlatform == 4) {
                        platformLoader = manager.platforms.get(AdPlatformManager.FOURTH_PLATFORM);
                    } else if (rewardPlatform == 5) {
                        platformLoader = manager.platforms.get("");
                    } else {
                        platformLoader = null;
                    }
                    ad = platformLoader != null ? platformLoader.loadRewardVideo(config) : null;
                } else {
                    ad = null;
                }
            } else if (format == 8) {
                int kind = config.kind;
                if (kind == 2) {
                    if ("splash".equals(config.position)) {
                        config.mode = 3;
                        ad = manager.loadExpress(config);
                    } else {
                        ad = null;
                    }
                } else if (kind == 5) {
                    ad = manager.loadBanner(config);
                } else if (kind == 6 || kind == 3) {
                    ad = manager.loadInterstitial(config);
                } else if (kind == 4) {
                    ad = manager.loadSplash(config);
                } else if (kind == 7) {
                    ad = manager.loadFeed(config);
                } else {
                    ad = null;
                }
            } else {
                ad = null;
            }
        }
        currentAd = ad;

        if (currentAd == null) {
            if (!tryNextAd(context)) {
                notifyAdError(-101);
            }
            return;
        }

        String platformName;
        AdSceneInfo loadedConfig = currentAd.config;
        if (loadedConfig != null) {
            switch (loadedConfig.platform) {
                case 1:
                    platformName = StringDecoder.decode("");
                    break;
                case 2:
                    platformName = StringDecoder.decode("");
                    break;
                case 3:
                    platformName = StringDecoder.decode("");
                    break;
                case 4:
                    platformName = StringDecoder.decode("");
                    break;
                case 5:
                    platformName = "";
                    break;
                default:
                    platformName = "";
                    break;
            }
        } else {
            platformName = "";
        }


        boolean capReached = false;
        String unitId = config.unitId;
        if (StringDecoder.decode("").equals(platformName)) {
            capReached = AdUtils.isCapReached(100001, platformName, unitId);
        } else if (StringDecoder.decode("").equals(platformName)) {
            capReached = AdUtils.isCapReached(100002, platformName, unitId);
        } else if (StringDecoder.decode("").equals(platformName)) {
            capReached = AdUtils.isCapReached(100003, platformName, unitId);
        }

        if (capReached) {
            if (!tryNextAd(context)) {
                notifyAdError(-101);
            }
            return;
        }

        final AdSceneInfo adConfig = config;
        final String platformFinal = platformName;
        currentAd.listener = new AdEventListener(this) {
            @Override
            public void onAdRequested() {
                AdUtils.reportAdEvent(AdStage.Request, adConfig, placement.adGroup);
            }

            @Override
            public void onAdFilled() {
                if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.setCountFor(100001, adConfig.unitId, 0);
                } else if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.setCountFor(100002, adConfig.unitId, 0);
                } else if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.setCountFor(100003, adConfig.unitId, 0);
                }
                currentAd.loaded = true;
                notifyAdReady(currentAd);
                AdUtils.reportAdEvent(AdStage.Filled, adConfig, placement.adGroup);
            }

            @Override
            public void onAdShown() {
                AdUtils.reportAdEvent(AdStage.Show, adConfig, placement.adGroup);
                String adId = String.valueOf(placement.code);
                long timeSpan = System.currentTimeMillis() - AdUtils.getTimestamp(adId);
                // Restart the show count once a day has passed.
                if (Math.abs(timeSpan) > 86400000L) {
                    AdUtils.setTimestamp(adId, System.currentTimeMillis());
                    AdUtils.setCount(adId, 1);
                } else {
                    AdUtils.setCount(adId, AdUtils.getCount(adId) + 1);
                }
                AdUtils.setLastTime(adId, System.currentTimeMillis());

                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onAdClicked() {
                AdUtils.reportAdEvent(AdStage.Click, adConfig, placement.adGroup);
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                if (listener != null) {
                    listener.onAdDismissed();
                }
            }

            @Override
            public void onAdFailed(int errorCode) {
                if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.incrementCount(100001, adConfig.unitId);
                } else if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.incrementCount(100002, adConfig.unitId);
                } else if (StringDecoder.decode("").equals(platformFinal)) {
                    AdUtils.incrementCount(100003, adConfig.unitId);
                }

                if (!tryNextAd(context)) {
                    if (listener != null) {
                        listener.onAdError(errorCode);
                    }
                }

                try {
                    AdUtils.dispatchAdEvent(AdStage.FilledFail, adConfig.adId
                            + "_" + adConfig.sceneKey() + "_" + errorCode, placement.adGroup);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };

        currentAd.load(context);
    }

    public void notifyAdReady(AdEvent ad) {
        onEvent(ad);
    }

    public void notifyAdClosed() {
        onClose();
    }

    /**
     * Hands a loaded unit to the screen; handlers that show it themselves override this.
     */
    public void onEvent(AdEvent ad) {
        if (listener != null) {
            listener.onAdReady(ad);
        }
    }

    public void onClose() {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void notifyAdError(int errorCode) {
        if (listener != null) {
            listener.onAdError(errorCode);
        }
    }

    public final boolean tryNextAd(Context context) {
        adIndex++;
        if (adIndex >= adList.size()) {
            return false;
        }
        loadAd(context, adList.get(adIndex));
        return true;
    }
}
