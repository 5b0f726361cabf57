package com.galvevia.cleanexpert;

/**
 * The analytics record AdUtils.dispatchAdEvent hands to PageTracker: the AdStage code, the
 * slot group (tips) and platform_unit label.
 */
public class AdTrackEvent {
    public int code;
    public String tips;
    public String label;
}
