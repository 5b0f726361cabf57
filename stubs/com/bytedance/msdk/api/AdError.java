package com.bytedance.msdk.api;

/** Stand-in for GroMore's error value. */
public class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
