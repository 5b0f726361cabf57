package com.galvevia.cleanexpert;

import com.bytedance.msdk.api.fullVideo.TTFullVideoAdListener;

/**
 * Passes a GroMore full-screen video's show, click and close on to the unit's listener; on close
 * the close is posted app-wide and the unit freed.
 */
public class FullVideoListener implements TTFullVideoAdListener {
    public final GroMoreFullVideoAd provider;

    public FullVideoListener(GroMoreFullVideoAd provider) {
        this.provider = provider;
    }

    @Override
    public void onFullVideoAdShow() {
        // The listener may be null, so every callback checks it before use.
        if (provider.listener != null) {
            provider.listener.onShown();
        }
    }

    @Override
    public void onFullVideoAdClick() {
        if (provider.listener != null) {
            provider.listener.onClicked();
        }
    }

    /**
     * Order on close: the listener's onClosed, then the app-wide event, then release, which drops
     * the ad and its host activity.
     */
    @Override
    public void onFullVideoAdClosed() {
        if (provider.listener != null) {
            provider.listener.onClosed();
        }
        EventBus.getInstance().post(new AdClosedEvent());
        provider.release();
    }
}
