package com.galvevia.cleanexpert;

/**
 * Stages of an ad request that are reported to PageTracker.
 */
public enum AdEvent2 {
    Request(1),
    Filled(2),
    Show(3),
    Click(4),
    FilledFail(5);

    public final int code;

    AdEvent2(int code) {
        this.code = code;
    }
}
