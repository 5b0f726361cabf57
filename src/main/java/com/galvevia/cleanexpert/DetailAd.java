package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;

/**
 * 详情广告
 */
public class DetailAd extends CompletedAd {
    
    public DetailAd(AdScene scene) {
        super(scene);
    }
    
    @Override
    public void onEvent(AdEvent event) {
        if (null != callback) {
            callback.onEvent(event);
        }
        AdRequest request = event.request;
        AdTracker.getInstance().track(request.getAdId(), event);
        String adId = request.getAdId();
        int requestCode = RequestCodes.DETAIL_REQUEST;
        Context context = AppConfig.appContext;
        String key = AdConfigKeys.KEY_PRIMARY;
        Intent intent = new Intent(context, AppConfig.rewardActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AdConfigKeys.KEY_PRIMARY, adId);
        intent.putExtra(AdConfigKeys.KEY_SECONDARY, requestCode);
        context.startActivity(intent);
    }
    
    @Override
    public void onClose() {
        if (null != callback) {
            callback.onClose();
        }
    }
}
