package com.galvevia.cleanexpert;

/**
 * 其他APP广告
 */
public class OtherAppAd extends AdHandler {
    
    public OtherAppAd(AdScene scene) {
        super(8, scene);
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
