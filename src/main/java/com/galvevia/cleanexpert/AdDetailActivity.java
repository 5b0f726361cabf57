package com.galvevia.cleanexpert;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Full-screen page of a unit that has no activity of its own (AppConfig.interstitialClass): a
 * native video card or a splash, taken from AdPool by the key extra.
 */
public class AdDetailActivity extends Activity {
    public static final String EXTRA_AD_KEY = "ad_detail_key";
    public static final String EXTRA_REQUEST_CODE = "ad_detail_request";
    public static final int DETAIL_REQUEST = 1001;

    public AdEvent ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        setContentView(container);
        String key = getIntent().getStringExtra(EXTRA_AD_KEY);
        ad = key == null ? null : AdPool.getInstance().remove(key);
        if (ad instanceof AbstractContainerAd) {
            ad.attachTo(container);
        } else if (ad != null && ad.adView != null) {
            ViewParent parent = ad.adView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(ad.adView);
            }
            container.addView(ad.adView);
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ad != null) {
            if (ad.listener != null) {
                ad.listener.onAdClosed();
            }
            ad.release();
        }
    }
}
