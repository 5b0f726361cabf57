package com.galvevia.cleanexpert;

/**
 * What a unit needs to ask its SDK for an ad. Each SDK family reads the unit id under its own name
 * (posId, slotId, codeId, adUnitId, placementId, unitId); all of them hold the same id.
 */
public class AdRequest {
    public int platform;
    public int type;
    public int sceneType;
    public String adUnitId;
    public String slotId;
    public String codeId;
    public String placementId;
    public String posId;
    public String unitId;
    public String placement;
    public float widthDp;
    public float width;
    public double aspectRatio;
    public double ratio;
    public int nativeStyle;
    public int nativeTheme;
    public int nativeLayout;
    public String title;
    public String description;
    public String icon;

    public AdRequest(String unitId) {
        this.unitId = unitId;
        this.adUnitId = unitId;
        this.slotId = unitId;
        this.codeId = unitId;
        this.placementId = unitId;
        this.posId = unitId;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAdId() {
        return unitId;
    }

    /**
     * Key under which a unit waits in AdPool for the transit activity.
     */
    public String getKey() {
        return platform + "_" + unitId;
    }

    public String poolKey() {
        return getKey();
    }
}
