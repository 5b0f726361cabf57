package com.galvevia.cleanexpert;

/**
 * Handler of the TRIGGER scene: the unit kind comes from the item, and a loaded full-screen unit
 * shows itself at once.
 */
public class AdEventHandler extends AdHandler {

    public AdEventHandler(AdScene scene) {
        super(8, scene);
    }

    @Override
    public void onEvent(AdEvent event) {
        super.onEvent(event);
        if (event instanceof ActivityStartEvent) {
            ((ActivityStartEvent) event).start();
        }
    }
}
