package com.galvevia.cleanexpert;

public class SplashAdHandler extends AdHandler {
    
    public SplashAdHandler(AdScene scene) {
        super(3, scene);
    }
    
    @Override
    public void onEvent(AdEvent event) {
        if (null != listener) {
            listener.onEvent(event);
        }
        if (event instanceof AbstractContainerAd) {
            AdRequest request = event.request;
            if (null != request && 2 == request.type) {
                AdDetailStarter.show((AbstractContainerAd) event);
            }
        } else if (event instanceof ActivityStartEvent) {
            ((ActivityStartEvent) event).start();
        }
    }
}
