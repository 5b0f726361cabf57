package com.galvevia.cleanexpert;

import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import com.umeng.analytics.MobclickAgent;

/**
 * Takes an install referrer ("utm_source=...&...") such as the one attribution builds: the value
 * under AdConfig.referrerKey becomes the alternative channel, and the referrer is reported.
 */
public class UrlReferrerTracker {
    public static volatile UrlReferrerTracker instance;

    public static UrlReferrerTracker getInstance() {
        if (instance == null) {
            synchronized (UrlReferrerTracker.class) {
                if (instance == null) {
                    instance = new UrlReferrerTracker();
                }
            }
        }
        return instance;
    }

    public void handleUrl(String referrer) {
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Uri uri = Uri.parse("referrer://install?" + referrer);
        String channel = uri.getQueryParameter(AdConfig.referrerKey);
        if (!TextUtils.isEmpty(channel)) {
            PrefsStore.setString(PrefsStore.keyAltChannel, channel);
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("utm_source", String.valueOf(uri.getQueryParameter("utm_source")));
        params.put("utm_campaign", String.valueOf(uri.getQueryParameter("utm_campaign")));
        MobclickAgent.onEventObject(AppConfig.appContext, "install_referrer", params);
    }
}
