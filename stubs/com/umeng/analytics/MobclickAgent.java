package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Stand-in for Umeng's analytics agent (an analytics service, not rebuilt): events are accepted
 * and kept nowhere.
 */
public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void onEventObject(Context context, String eventId, Map<String, ?> params) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
