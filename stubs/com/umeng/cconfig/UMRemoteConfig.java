package com.umeng.cconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Umeng's remote config (no server here): values come only from the defaults the app
 * sets with {@link #setDefaults(int)}, an XML resource of
 * {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>}, read with the
 * Context that the app hands to UMConfigure.init. Unknown keys answer null.
 */
public class UMRemoteConfig {
    private static final UMRemoteConfig INSTANCE = new UMRemoteConfig();

    private final Map<String, String> values = new HashMap<>();
    private int defaultsRes;

    public static UMRemoteConfig getInstance() {
        return INSTANCE;
    }

    public void setConfigSettings(RemoteConfigSettings settings) {
    }

    public synchronized void setDefaults(int xmlResId) {
        defaultsRes = xmlResId;
    }

    /** Called by UMConfigure.init with the app's Context. */
    public synchronized void load(Context context) {
        if (defaultsRes == 0) {
            return;
        }
        try (XmlResourceParser parser = context.getResources().getXml(defaultsRes)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value == null ? "" : value);
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized String getConfigValue(String key) {
        return values.get(key);
    }
}
