package com.galvevia.cleanexpert;

import android.os.SystemClock;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Analytics of pages and ad stages: an ad stage (AdTrackEvent) goes to Umeng as it happens; a
 * page pause reports the time since the previous pause.
 */
public class PageTracker {
    public static volatile PageTracker instance;

    /**
     * Set at creation, so the first pause reports the time since the tracker was made.
     */
    public long lastPause = SystemClock.elapsedRealtime();

    /**
     * The volatile instance makes double-checked locking publish a fully built tracker.
     */
    public static PageTracker getInstance() {
        if (instance == null) {
            synchronized (PageTracker.class) {
                if (instance == null) {
                    instance = new PageTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Each value goes through String.valueOf, so a null field is sent as "null".
     */
    public void report(AdTrackEvent event) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", String.valueOf(event.code));
        params.put("tips", String.valueOf(event.tips));
        params.put("label", String.valueOf(event.label));
        MobclickAgent.onEventObject(AppConfig.appContext, "ad_event", params);
    }

    /**
     * Synchronized so two pauses cannot both measure from the same lastPause.
     */
    public synchronized void onPagePause() {
        long now = SystemClock.elapsedRealtime();
        HashMap<String, Object> params = new HashMap<>();
        // Whole seconds, truncated: 2500 ms reports 1 s... rather 2 s, since 2500 / 1000 is 2.
        params.put("duration", String.valueOf((now - lastPause) / 1000));
        MobclickAgent.onEventObject(AppConfig.appContext, "page_time", params);
        lastPause = now;
    }
}
