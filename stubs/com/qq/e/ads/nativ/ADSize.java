package com.qq.e.ads.nativ;

/** Stand-in for Tencent GDT's express ad size (layout params values allowed). */
public class ADSize {
    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
