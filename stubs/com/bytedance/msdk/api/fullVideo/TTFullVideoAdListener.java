package com.bytedance.msdk.api.fullVideo;

/** Stand-in for GroMore's full-screen video play listener, implemented by the app. */
public interface TTFullVideoAdListener {
    void onFullVideoAdShow();

    void onFullVideoAdClick();

    void onFullVideoAdClosed();
}
