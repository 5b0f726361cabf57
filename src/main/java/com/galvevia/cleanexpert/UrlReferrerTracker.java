package com.galvevia.cleanexpert;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Takes an install referrer ("utm_source=...&...") such as the one attribution builds: the value
 * under AdConfig.referrerKey becomes the alternative channel.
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
        Uri uri = Uri.parse("referrer://install?" + referrer);
        String channel = uri.getQueryParameter(AdConfig.referrerKey);
        if (!TextUtils.isEmpty(channel)) {
            PrefsStore.setString(PrefsStore.keyAltChannel, channel);
        }
    }
}
