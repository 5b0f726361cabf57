package com.galvevia.cleanexpert;

/**
 * Checks again, a moment after loading, whether a GroMore interstitial became ready.
 */
public class ReadyCheckTask implements Runnable {
    public final GroMoreInterstitialAd controller;

    public ReadyCheckTask(GroMoreInterstitialAd controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // interstitialAd must be set when this runs. When it is not ready, retryLoad decides what
        // happens next.
        if (controller.interstitialAd.isReady()) {
            if (controller.listener != null) {
                controller.listener.onLoaded();
            }
        } else {
            GroMoreInterstitialAd.retryLoad(controller);
        }
    }
}
