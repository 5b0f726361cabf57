package com.bytedance.msdk.api.fullVideo;

import com.bytedance.msdk.api.AdError;

/** Stand-in for GroMore's full-screen video load callback, implemented by the app. */
public interface TTFullVideoAdLoadCallback {
    void onFullVideoLoadFail(AdError error);

    void onFullVideoCached();

    void onFullVideoAdLoad();
}
