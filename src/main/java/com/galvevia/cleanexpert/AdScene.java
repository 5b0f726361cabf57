package com.galvevia.cleanexpert;

/**
 * 广告位置
 */
public enum AdScene {
    
    SPLASH(StringDecoder.decode(""), SplashAd.class, 600001, "cn_ad_i"),
    TRIGGER(StringDecoder.decode(""), AdEventHandler.class, 600002, "cn_ad_i"),
    // 加速Tab 加速插屏
    HOME_BOOST_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600010, "cn_ad_i"),
    // 加速Tab完成后的任务列表
    HOME_BOOST_COMPLETED(StringDecoder.decode(""), CompletedTaskAd.class, 600025, "cn_ad_i"),
    HOME_COMPLETED("H_C", CompletedAd.class, 600003, "cn_ad_i"),
    // 垃圾Tab完成页 下方广告位
    HOME_TRASH_COMPLETED(StringDecoder.decode(""), CompletedTaskAd.class, 600024, "cn_ad_i"),
    // 垃圾tab 完成前插屏
    HOME_TRASH_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600004, "cn_ad_i"),
    // 电池Tab 完成页
    HOME_POWER_COMPLETED(StringDecoder.decode(""), CompletedAd.class, 600005, "cn_ad_i"),
    // 电池Tab 插屏
    HOME_POWER_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600006, "cn_ad_i"),
    
    // cpu tab 完成页
    HOME_CPU_COMPLETED(StringDecoder.decode(""), CompletedAd.class, 600007, "cn_ad_i"),
    // cpu tab 插屏
    HOME_CPU_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600008, "cn_ad_i"),
    
    // 极速首页 短视频Tab 完成页
    HOME_SHORT_VIDEO_COMPLETED(StringDecoder.decode(""), CompletedAd.class, 600011, "cn_ad_i"),
    // 极速首页 短视频Tab 插屏
    HOME_SHORT_VIDEO_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600012, "cn_ad_i"),
    
    // 极速首页 网络加速 完成页
    HOME_NETWORK_ACCELERATION_COMPLETED(StringDecoder.decode(""), CompletedAd.class, 600013, "cn_ad_i"),
    // 极速首页 网络加速 插屏
    HOME_NETWORK_ACCELERATION_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600014, "cn_ad_i"),
    
    // 极速首页 卸载残留 完成页
    HOME_UNINSTALL_RESIDUE_COMPLETED(StringDecoder.decode(""), CompletedAd.class, 600015, "cn_ad_i"),
    // 极速首页 卸载残留 插屏
    HOME_UNINSTALL_RESIDUE_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class,
        600016, "cn_ad_i"),
    
    // 极速首页 微信清理 完成页
    HOME_WECHAT_CLEAN_COMPLETED(StringDecoder.decode(""), CompletedTaskAd.class, 600026, "cn_ad_i"),
    // 极速首页 微信清理 插屏
    HOME_WECHAT_CLEAN_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class,
        600018, "cn_ad_i"),
    
    HOME_BACK_INTERSTITIA(StringDecoder.decode(""), InterstitialAd.class, 600019, "cn_ad_i"),
    
    // 视频插屏
    VIDEO_INTERSTITIA(StringDecoder.decode(""), InterstitialAd.class, 600021, "cn_ad_i"),
    OPEN_INNER_NEWS_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600022, "cn_ad_i"),
    OPEN_OUTER_NEWS_INTERSTITIAL(StringDecoder.decode(""), InterstitialAd.class, 600023, "cn_ad_o"),
    OPEN_FLOATWINDOW_INTERSTITIAL_UNION_ID(StringDecoder.decode(""), SplashAd.class, 600028,
        "cn_ad_i"),
    
    WECHAT_ASSISTANT_REWARD("wx_a_r", RewardAd.class, 600027, "cn_ad_i"),
    
    HOME_BACK_BANNER(StringDecoder.decode(""), CompletedAd.class, 600020, "cn_ad_i"),
    
    // 自动优化弹窗
    DIALOG_AUTO_OPTIMIZE(StringDecoder.decode(""), AutoOptimizeAd.class, 600029,
        "cn_ad_i"),
    
    // 应用安装
    APP_INSTALL(StringDecoder.decode(""), CompletedAd.class, 700002, "cn_ad_o"),
    
    // 应用卸载
    APP_UNINSTALL(StringDecoder.decode(""), CompletedAd.class, 700003, "cn_ad_o"),
    
    // 资讯关闭插屏
    NEWS_CLOSE_INTERSTITIAL("news_c_i", InterstitialAd.class, 600030, "cn_ad_o"),
    
    OPEN_NEWS_BACK_INTERSTITIAL_UNION_ID("open_news_b_c_i", InterstitialAd.class,
        600032, "cn_ad_o"),
    
    SCREEN_ORIENTATION_PORTRAIT(StringDecoder.decode(""), OtherAppAd.class, 810002, "cn_ad_o"),
    OPEN_OTHER_APP(StringDecoder.decode(""), OtherAppAd.class, 810005, "cn_ad_o"),
    CLOSE_OTHER_APP(StringDecoder.decode(""), OtherAppAd.class, 810006, "cn_ad_o"),
    NEWS_CLOSE_OUTER_INTERSTITIAL_UNION_ID("news_time_c_i", OtherAppAd.class,
        810007, "cn_ad_o"),
    
    END_CALL("end_c", OtherAppAd.class,
        810008, "cn_ad_o"),
    FEED("feed", FeedAd.class, 900002, "cn_ad_o");
    
    public int code;
    
    public String adGroup;
    
    public Class<? extends AdHandler> adClass;
    
    public AdHandler adController;
    
    public static AdScene fromCode(int code) {
        for (AdScene scene : AdScene.values()) {
            if (scene.code == code) {
                return scene;
            }
        }
        return null;
    }
    
    public final String key;
    
    AdScene(String key, Class<? extends AdHandler> adClass, int code, String adGroup) {
        this.key = key;
        this.code = code;
        this.adClass = adClass;
        this.adGroup = adGroup;
    }
    
    public final AdHandler createAd(Class<?> adClass) {
        AdHandler adController;
        if (adClass == AdEventHandler.class) {
            adController = new AdEventHandler(this);
        } else if (adClass == SplashAdHandler.class) {
            adController = new SplashAdHandler(this);
        } else if (adClass == CompletedAd.class) {
            adController = new CompletedAd(this);
        } else if (adClass == InterstitialAd.class) {
            adController = new InterstitialAd(this);
        } else if (adClass == DetailAd.class) {
            adController = new DetailAd(this);
        } else if (adClass == SplashAd.class) {
            adController = new SplashAd(this);
        } else if (adClass == FeedAd.class) {
            adController = new FeedAd(this);
        } else if (adClass == CompletedTaskAd.class) {
            adController = new CompletedTaskAd(this);
        } else if (adClass == RewardAd.class) {
            adController = new RewardAd(this);
        } else if (adClass == AutoOptimizeAd.class) {
            adController = new AutoOptimizeAd(this);
        } else if (adClass == OtherAppAd.class) {
            adController = new OtherAppAd(this);
        } else {
            adController = null;
        }
        return adController;
    }
}
