package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's download listener type; the app passes none and the plain ads download nothing. */
public interface TTAppDownloadListener {
}
