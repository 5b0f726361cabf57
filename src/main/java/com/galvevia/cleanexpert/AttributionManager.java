/*
 * Decides whether an install or next-day retention attribution report is due for this device,
 * gathers the oaid and MAC identifiers, and starts an AttributionReporter when one is due.
 * checkAttribution picks the type from stored preference flags. startAttribution then resets and
 * refills the identifiers on the shared singleton and asks shouldAttribute whether to go ahead.
 * reportAttribution sends an outcome as an analytics event, and requestUrl is a blocking GET
 * helper that hands the body or an error code to an HttpCallback.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.HashMap;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class AttributionManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a partly
     * built object.
     */
    public static volatile AttributionManager instance;
    public String oaid = "";
    public String macMd5 = "";
    public String mac = "";
    /**
     * Set when a report is started. While it is true, every later startAttribution call returns at
     * once.
     */
    public boolean attributionRequested = false;
    public AttributionType attributionType = null;
    /**
     * Cleared at the start of each startAttribution. Of its entries, only "event_type" is read in
     * this class, by reportAttribution.
     */
    public TreeMap<String, String> eventParams = new TreeMap<>();

    public AttributionManager() {
    }

    /**
     * Sends the code and msg as strings, so 200 becomes "200". Each identifier is added only if it
     * is non-empty, so a device with only an oaid sends no mac or macMd5 keys.
     */
    public static void reportAttribution(AttributionManager manager, int code, String msg) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        if (!TextUtils.isEmpty(manager.oaid)) {
            params.put("oaid", manager.oaid);
        }

        if (!TextUtils.isEmpty(manager.mac)) {
            params.put("mac", manager.mac);
        }

        if (!TextUtils.isEmpty(manager.macMd5)) {
            params.put("macMd5", manager.macMd5);
        }

        if (manager.eventParams != null && manager.eventParams.containsKey("event_type")) {
            params.put("event_type", manager.eventParams.get("event_type"));
        }
        MobclickAgent.onEventObject(CleanMasterApp.appContext, "FEED_ATTRIBUTION_STATE", params);
    }

    /**
     * A report needs at least one of oaid or mac, plus a type. INSTALL stays due until the
     * KEY_ATTRIBUTION_INSTALL flag is set. KEEP_NEXT_DAY is due only after install, before its own
     * flag is set, and when the stored conversion time fell on yesterday's calendar day. Any other
     * type returns true.
     */
    public final boolean shouldAttribute() {
        if (TextUtils.isEmpty(oaid) && TextUtils.isEmpty(mac)) {
            return false;
        }
        if (attributionType == null) {
            return false;
        }
        switch (attributionType) {
            case INSTALL:
                return !DeviceUtil.isEnabled("KEY_ATTRIBUTION_INSTALL");

            case KEEP_NEXT_DAY:
                if (!DeviceUtil.isEnabled("KEY_ATTRIBUTION_INSTALL")) {
                    return false;
                }
                if (DeviceUtil.isEnabled("KEY_ATTRIBUTION_KEEP_NEXT_DAY")) {
                    return false;
                }
                // Zero is the default when no conversion time was saved, and then retention cannot
                // be judged.
                long lastTime = DeviceUtil.getLongPrefDefault("key_attribution_conv_time");
                if (lastTime == 0L) {
                    return false;
                }
                // 判断上次转化时间是否为昨天
                Calendar calendar = Calendar.getInstance();
                // Both times are cut back to local midnight before they are compared. Now 10 March
                // 14:30 becomes 9 March 00:00; a stored 9 March 23:59 also becomes 9 March 00:00,
                // so the result is true. A stored 8 March time gives false.
                int[] fields = new int[]{Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND};
                for (int item : fields) {
                    calendar.set(item, 0);
                }
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                long time = calendar.getTimeInMillis();
                // setTimeInMillis replaces every field, so the earlier one-day shift does not
                // carry over to the stored time.
                calendar.setTimeInMillis(lastTime);
                for (int item : fields) {
                    calendar.set(item, 0);
                }
                long lastDay = calendar.getTimeInMillis();
                return time == lastDay;
        }

        return true;
    }

    /**
     * Synchronized on the instance, so two concurrent callers cannot both pass the
     * attributionRequested check and start two reporters.
     */
    public final synchronized void startAttribution(@NotNull AttributionType type) {
        if (attributionRequested) {
            return;
        }
        // Clears the values from the previous call so they cannot leak into this attempt if the
        // preferences are now empty.
        oaid = "";
        macMd5 = "";
        mac = "";
        attributionType = null;
        eventParams.clear();
        oaid = DeviceUtil.getStringPref("key_attribution_oaid");
        // A stored MAC is preferred over reading the device. A MAC read from the device is saved,
        // so later runs use the same value.
        mac = DeviceUtil.getStringPref("key_attribution_mac_original");
        if (TextUtils.isEmpty(mac)) {
            mac = DeviceUtil.getMacAddress(CleanMasterApp.appContext);
            if (!TextUtils.isEmpty(mac)) {
                DeviceUtil.putStringPref("key_attribution_mac_original", mac);
                macMd5 = DeviceUtil.md5(mac);
            }
        } else {
            // macMd5 was cleared above, so this branch always hashes the stored MAC.
            if (TextUtils.isEmpty(macMd5)) {
                macMd5 = DeviceUtil.md5(mac);
            }
        }
        // Must be set before shouldAttribute runs, because shouldAttribute returns false when the
        // type is null.
        attributionType = type;
        if (shouldAttribute()) {
            // Set before the reporter starts, so calls that arrive during the report are ignored.
            attributionRequested = true;
            long startTime = System.currentTimeMillis();
            new AttributionReporter(this, startTime).start();
        }
    }

    /**
     * Before install is reported, one of three conditions triggers INSTALL: the oaid-state flag,
     * at least 5 whole seconds since the install time, or a stored oaid. For example, install time
     * 1000000 ms and now 1006000 ms gives 1006 − 1000 = 6 s, so it reports. After install,
     * KEEP_NEXT_DAY is tried until its flag is set.
     */
    public void checkAttribution() {
        if (!DeviceUtil.isEnabled("KEY_ATTRIBUTION_INSTALL")) {
            String oaid = DeviceUtil.getStringPref("key_attribution_oaid");
            long time = DeviceUtil.getLongPrefDefault("KEY_INSTALL_APP_TIME");
            boolean needReport = DeviceUtil.isEnabled("KEY_GET_OAID_STATE")
                    || (time != 0 && (System.currentTimeMillis() / 1000 - time / 1000) >= 5)
                    || !TextUtils.isEmpty(oaid);
            if (needReport) {
                startAttribution(AttributionType.INSTALL);
            }
        } else if (!DeviceUtil.isEnabled("KEY_ATTRIBUTION_KEEP_NEXT_DAY")) {
            startAttribution(AttributionType.KEEP_NEXT_DAY);
        }
    }

    /**
     * Lazy singleton. The lock is taken only while the instance is still null.
     */
    public static AttributionManager getInstance() {
        if (instance == null) {
            synchronized (AttributionManager.class) {
                if (instance == null) {
                    instance = new AttributionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Blocks for up to 30 s to connect and 30 s to read, so it must be called off the Android main
     * thread.
     */
    public final void requestUrl(String url, HttpCallback callback) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(30 * 1000);
            connection.setConnectTimeout(30 * 1000);
            connection.setRequestMethod("GET");
            connection.connect();
            int code = connection.getResponseCode();
            if (callback != null) {
                if (code == HttpURLConnection.HTTP_OK) {
                    InputStream in = connection.getInputStream();
                    StringBuilder sb = new StringBuilder();
                    // The body is always decoded as UTF-8, whatever the response headers say, and
                    // is read in 1024-character chunks.
                    InputStreamReader isr = new InputStreamReader(in, "UTF-8");
                    int len = 0;
                    char[] tmp = new char[1024];
                    while ((len = isr.read(tmp, 0, tmp.length)) != -1) {
                        sb.append(tmp, 0, len);
                    }
                    in.close();
                    callback.onSuccess(sb.toString());
                } else if (code == HttpURLConnection.HTTP_MOVED_TEMP) {
                    String location = connection.getHeaderField("Location");
                    connection.disconnect();
                    requestUrl(location, callback);
                } else {
                    // Any other HTTP code, 301 included, goes to onFailure unchanged.
                    callback.onFailure(code, "网络请求失败");
                }
            }
        } catch (Exception e) {
            // -999 marks exceptions such as a malformed URL, a timeout or an I/O error, apart from
            // HTTP codes. The message may be null.
            if (callback != null) {
                callback.onFailure(-999, e.getMessage());
            }
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a redirect has already disconnected.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
