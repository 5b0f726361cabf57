package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import adstub.PlainAd;

/**
 * Stand-in for Kuaishou's ad loader (an ad service, not rebuilt): a load answers on the main
 * thread with one plain full-screen video ad for the position.
 */
public class KsLoadManager {
    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onRequestResult(int adNumber);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        // onError is never called here.
        PlainAd.post(() -> {
            listener.onRequestResult(1);
            listener.onFullScreenVideoAdLoad(Collections.singletonList(new KsFullScreenVideoAd(scene.posId)));
        });
    }
}
