package com.galvevia.cleanexpert;

/**
 * A full-screen unit: it shows itself over an activity once the screen asks for it. show, trigger,
 * start and dispatch are the screens' names for that request.
 */
public abstract class ActivityStartEvent extends AdEvent {

    public ActivityStartEvent(AdRequest request) {
        super(request);
    }

    public void onAdReady() {
    }

    public void show() {
        onAdReady();
    }

    public void trigger() {
        show();
    }

    public void start() {
        show();
    }

    public void dispatch() {
        show();
    }
}
