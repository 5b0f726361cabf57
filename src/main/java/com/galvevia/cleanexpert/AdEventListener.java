package com.galvevia.cleanexpert;

/**
 * The one listener object AdHandler hands to each unit. The units cast it to the callback type of
 * their SDK family; all of those types are this object.
 */
public class AdEventListener implements AdManager.LoadCallback, AdManager.EventRelay,
        AdRequestHandler.ResultCallback, AdLoadFlow.FlowListener, AdLoader.LoadCallback,
        AdHandler.Listener, AdCallback {

    public AdHandler handler;

    public AdEventListener(AdHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAdRequested() {
    }

    @Override
    public void onAdFilled() {
    }

    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed(int errorCode) {
    }
}
