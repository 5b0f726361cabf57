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
        if (null != listener) {
            listener.onEvent(event);
        }
        AdRequest request = event.request;
        AdPool.getInstance().register(request.getAdId(), event);
        String adId = request.getAdId();
        int requestCode = AdDetailActivity.DETAIL_REQUEST;
        Context context = AppConfig.appContext;
        Intent intent = new Intent(context, AppConfig.rewardActivityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AdDetailActivity.EXTRA_AD_KEY, adId);
        intent.putExtra(AdDetailActivity.EXTRA_REQUEST_CODE, requestCode);
        context.startActivity(intent);
    }
    
    @Override
    public void onClose() {
        if (null != listener) {
            listener.onClose();
        }
    }
}
