package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Context;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoLoader extends AbstractRefreshableAd {
    public RewardVideoAD rewardVideoAD;

    @Override
    public void load(Context context) {
        AdSceneInfo info = config;
        if (info == null) {
            return;
        }

        if (!(context instanceof Activity)) {
            if (listener != null) {
                listener.onAdFailed(-100);
            }
            return;
        }

        rewardVideoAD = new RewardVideoAD(context, info.unitId, new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                if (listener != null) {
                    listener.onAdFilled();
                }
                // Nothing else can show the video: it plays as soon as it has loaded.
                rewardVideoAD.showAD();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onADShow() {
                if (listener != null) {
                    listener.onAdShown();
                }
            }

            @Override
            public void onADExpose() {

            }

            @Override
            public void onReward(Map<String, Object> map) {
                if (listener != null) {
                    AdDataCallback dataListener = ((AdEventListener) listener).handler.listener;
                    if (dataListener != null) {
                        dataListener.onReward();
                    }
                }
            }

            @Override
            public void onADClick() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onADClose() {
                if (listener != null) {
                    listener.onAdClosed();
                }
                onFinished();
            }

            @Override
            public void onError(AdError adError) {
                if (listener != null) {
                    listener.onAdFailed(adError.getErrorCode());
                }
                onFinished();
            }
        }, true);
        rewardVideoAD.loadAD();
        if (listener != null) {
            listener.onAdRequested();
        }
    }


    @Override
    public void refresh() {
    }

    public RewardVideoLoader(AdRequest info) {
        super(info);
    }

    @Override
    public void onFinished() {
        super.onFinished();
    }
}
