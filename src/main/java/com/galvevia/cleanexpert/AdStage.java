package com.galvevia.cleanexpert;

/**
 * Stages of an ad request that are reported to PageTracker.
 */
public enum AdStage {
    Request(1),
    Filled(2),
    Show(3),
    Click(4),
    FilledFail(5);

    public final int code;

    AdStage(int code) {
        this.code = code;
    }
}
