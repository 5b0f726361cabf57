package com.qq.e.comm.util;

/** Stand-in for Tencent GDT's error value. */
public class AdError {
    private final int code;

    public AdError(int code) {
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
