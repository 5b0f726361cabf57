package com.galvevia.cleanexpert;

/**
 * A request built by AdHandler from one AdItem of a slot's waterfall.
 */
public class AdSceneInfo extends AdRequest {
    public int flags;
    public int height;
    public int style;
    public int priority;
    public int level;
    public int kind;
    public int mode;
    public int adType;
    public double weight;
    public String adId;
    public String position;
    /** Native cards: seconds before clicks count. */
    public int clickDelay;
    /** Native cards: the chance in percent that clicks count. */
    public int clickChance = 100;

    public AdSceneInfo(String adId, String unitId, int platform, int adType, int kind, String position) {
        super(unitId);
        this.adId = adId;
        this.platform = platform;
        this.adType = adType;
        this.sceneType = adType;
        this.kind = kind;
        this.position = position;
        this.placement = position;
    }

    public String sceneKey() {
        return adType + "_" + kind;
    }
}
