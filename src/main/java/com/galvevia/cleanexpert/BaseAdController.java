package com.galvevia.cleanexpert;

/**
 * A full-screen unit that needs a live activity to show; from another context it waits in AdPool
 * for the transit activity (proxy.AdProxy), which calls onAdReady.
 */
public abstract class BaseAdController extends ActivityStartEvent {

    public BaseAdController(AdRequest request) {
        super(request);
    }

    @Override
    public void onAdReady() {
        display();
    }

    /**
     * Subclasses override show or display; each leads to the other.
     */
    public void display() {
        show();
    }

    /**
     * Every entry point leads to show, so overriding show covers all of them.
     */
    public void onTriggered() {
        show();
    }

    public void onActivityReady() {
        show();
    }
}
