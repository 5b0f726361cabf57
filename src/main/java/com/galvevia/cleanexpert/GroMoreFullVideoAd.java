package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.AdSlot;
import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.TTVideoOption;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAd;
import com.bytedance.msdk.api.fullVideo.TTFullVideoAdLoadCallback;

public class GroMoreFullVideoAd extends BaseAdController {

    public TTFullVideoAd fullVideoAd;
    public Activity hostActivity;

    public GroMoreFullVideoAd(AdRequest adRequest) {
        super(adRequest);
    }


    @Override
    public void release() {
        hostActivity = null;
        fullVideoAd = null;
        super.release();
    }

    @Override
    public void load(Context context) {
        if (adRequest == null) {
            return;
        }

        // A non-Activity context parks this unit in AdPool under its pool key and has AdLoader
        // load it with the application context.
        if (context instanceof Activity) {

            // If the config has not loaded, this returns with no callback and nothing put in the
            // pool.
            if (!TTMediationAdSdk.configLoadSuccess()) {
                return;
            }
            hostActivity = (Activity) context;
            // A finishing activity cannot host the ad, so this path goes through the pool like a
            // non-Activity context.
            if (hostActivity.isFinishing()) {
                AdPool.getInstance().put(adRequest.poolKey(), this);
                AdLoader.load(AppConfig.appContext, adRequest.poolKey());
                return;
            }
            fullVideoAd = new TTFullVideoAd(hostActivity, adRequest.adUnitId);
            TTVideoOption ttVideoOption = AppConfig.buildVideoOption();
            //创建广告请求参数AdSlot
            AdSlot.Builder builder = new AdSlot.Builder();
            AdSlot adSlot = builder.setTTVideoOption(ttVideoOption)
                    .setUserID(AdUtils.getDeviceId())//用户id
                    .setMediaExtra("media_extra") //附加参数
                    .setOrientation(1) //广告期望呈现方向
                    .build();
            fullVideoAd.loadFullAd(adSlot, new TTFullVideoAdLoadCallback() {


                @Override
                public void onFullVideoLoadFail(AdError adError) {
                    if (listener != null) {
                        listener.onLoadFailed(adError.code);
                    }
                    // After a failed load, release drops the ad and the host, so display() then
                    // does nothing.
                    release();
                }

                @Override
                public void onFullVideoCached() {

                }

                @Override
                public void onFullVideoAdLoad() {
                    if (listener != null) {
                        listener.onLoaded();
                    }
                }
            });
            if (listener != null) {
                listener.onLoadStart();
            }
        } else {
            AdPool.getInstance().put(adRequest.poolKey(), this);
            AdLoader.load(AppConfig.appContext, adRequest.poolKey());
        }
    }

    @Override
    public void display() {
        // Shows only when there is a loaded ad and a host activity that is not finishing.
        if (fullVideoAd == null || hostActivity == null || hostActivity.isFinishing()) {
            return;
        }
        hostActivity.overridePendingTransition(R.anim.default_alpha_in, R.anim.default_alpha_out);
        fullVideoAd.showFullAd(hostActivity, new FullVideoListener(this));
        // Cleared after showing, so one loaded ad is shown at most once. The host stays set until
        // the close calls release.
        fullVideoAd = null;
    }


}
