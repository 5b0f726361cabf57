package com.galvevia.cleanexpert;

import android.content.Intent;

/**
 * Shows a splash unit that loaded outside the splash screen in AdDetailActivity.
 */
public class AdDetailStarter {

    public static void show(AbstractContainerAd ad) {
        String key = ad.request.getKey();
        AdPool.getInstance().register(key, ad);
        Intent intent = new Intent(AppConfig.appContext, AdDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(AdDetailActivity.EXTRA_AD_KEY, key);
        AppConfig.appContext.startActivity(intent);
    }
}
