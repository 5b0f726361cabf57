package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's content font sizes, in sp. */
public enum CpuLpFontSize {
    REGULAR(16);

    public final int sp;

    CpuLpFontSize(int sp) {
        this.sp = sp;
    }
}
