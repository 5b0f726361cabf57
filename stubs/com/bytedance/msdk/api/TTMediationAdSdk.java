package com.bytedance.msdk.api;

/** Stand-in for GroMore's SDK entry (an ad service, not rebuilt): its configuration is always ready. */
public class TTMediationAdSdk {
    public static boolean configLoadSuccess() {
        // Always true here, unlike GroMore before its config loads.
        return true;
    }
}
