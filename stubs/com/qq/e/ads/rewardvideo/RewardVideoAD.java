package com.qq.e.ads.rewardvideo;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import adstub.PlainAd;

/**
 * Stand-in for Tencent GDT's reward video (an ad service, not rebuilt): a load answers loaded and
 * cached on the main thread; showing it reports shown, exposed, video complete, the reward and
 * closed, as a viewer who watches to the end and closes it.
 */
public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private boolean ready;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    /**
     * Every load succeeds here; onError, which GDT calls on a failed load, never comes.
     */
    public void loadAD() {
        PlainAd.post(() -> {
            ready = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD() {
        if (!ready) {
            return;
        }
        ready = false;
        PlainAd.post(() -> {
            listener.onADShow();
            listener.onADExpose();
            listener.onVideoComplete();
            Map<String, Object> info = new HashMap<>();
            info.put("transId", posId);
            listener.onReward(info);
            listener.onADClose();
        });
    }
}
