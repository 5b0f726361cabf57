/*
 * Builds and sends one signed attribution request, then records its outcome. run fills the shared
 * config.eventParams with device ids, the user id, the conversion time and the event code. It
 * turns every entry except token into the query string, hashes the non-empty entries into the c
 * parameter, and hands the url to config.requestUrl. Both callbacks clear
 * config.attributionRequested and log an analytics event with the elapsed seconds. On success,
 * per-type results are also stored in preferences.
 */
package com.galvevia.cleanexpert;

import android.provider.Settings;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one attribution request off the calling thread. It writes into the shared config.eventParams,
 * whose sorted keys fix the order of both the query and the signature.
 */
public class AttributionReporter extends Thread {
    /** The tracker's address; a setting (system property) so that runs can point it elsewhere. */
    public static String trackerUrl = System.getProperty("cleanexpert.tracker.url", "http://pb.tracker.example/cnpb/lsr");

    /**
     * Shared manager whose eventParams map is filled here and whose attributionRequested flag is
     * reset when a reply or failure arrives.
     */
    public final AttributionManager config;
    /**
     * Conversion time in milliseconds; it is sent as whole seconds and, for an install, stored
     * unchanged.
     */
    public final long startTime;

    public AttributionReporter(AttributionManager manager, long time) {
        this.config = manager;
        this.startTime = time;
    }

    @Override
    public void run() {
        super.run();

        final long now = System.currentTimeMillis();

        // Milliseconds become whole seconds by integer division, e.g. 1234567890987 gives
        // "1234567890".
        String convTime = String.valueOf(this.startTime / 1000L);
        // Each put overwrites the value an earlier run left under the same key, since the map
        // belongs to the shared manager.
        config.eventParams.put("oaid", config.oaid);
        config.eventParams.put("mac", config.mac);
        config.eventParams.put("uid", AdConfig.userId);
        config.eventParams.put("mac_md5", config.macMd5);
        config.eventParams.put("conv_time", convTime);
        config.eventParams.put("event_type", String.valueOf(config.attributionType.code));
        TreeMap<String, String> params = config.eventParams;
        String androidId;
        // A null id or any failure in the lookup falls back to the empty string, so andid_md5 is
        // always put.
        try {
            androidId = Settings.Secure.getString(CleanMasterApp.instance.getContentResolver(), "android_id");
            if (androidId == null) {
                androidId = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            androidId = "";
        }
        params.put("andid_md5", DeviceUtil.md5(androidId));
        config.eventParams.put("token", "ATTRIBUTION_TOKEN_PLACEHOLDER");

        // The token is signed but never sent; every non-empty parameter goes into the signature
        StringBuilder signBuilder = new StringBuilder();
        StringBuilder urlBuilder = new StringBuilder(trackerUrl).append("?");
        // Keys come out in sorted order. An empty value still appears in the url as key= but is
        // left out of the signature. E.g. {a=1, b=, token=t} gives a=1&b=& in the url and
        // a=1&token=t in the signed text.
        for (Map.Entry<String, String> entry : config.eventParams.entrySet()) {
            if (!"token".equalsIgnoreCase(entry.getKey())) {
                urlBuilder.append(entry.getKey());
                urlBuilder.append("=");
                urlBuilder.append(entry.getValue());
                urlBuilder.append("&");
            }
            if (!TextUtils.isEmpty(entry.getValue())) {
                signBuilder.append(entry.getKey());
                signBuilder.append("=");
                signBuilder.append(entry.getValue());
                signBuilder.append("&");
            }
        }
        String query = signBuilder.toString();
        // The trailing & is cut before hashing and the hex digest is lower-cased; an empty text is
        // hashed as it is.
        String sign = DeviceUtil.md5(!TextUtils.isEmpty(query) ? query.substring(0, query.length() - 1) : query).toLowerCase();

        // The url already ends with &, so c= becomes its last parameter.
        this.config.requestUrl(urlBuilder.append("c=").append(sign).toString(), new HttpCallback() {
            public void onFailure(int code, String message) {
                AttributionManager.reportAttribution(config, code, message);

                // Cleared here as in onSuccess, so the flag is reset whichever way the request
                // ends.
                config.attributionRequested = false;

                // Elapsed time since run began, truncated to whole seconds: 2500 ms gives 2.
                long duration = (System.currentTimeMillis() - now) / 1000;
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("time", String.valueOf(duration));
                params.put("code", String.valueOf(code));
                params.put("message", message);

                MobclickAgent.onEventObject(CleanMasterApp.instance, "attribution_failed_new", params);
            }

            public void onSuccess(String response) {
                // result stays null when the body is empty or not valid JSON; missing fields read
                // as 0 or the empty string.
                AttributionResult result = null;
                try {
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject obj = new JSONObject(response);
                        int code2 = obj.optInt("code2");
                        String msg = obj.optString("msg");
                        result = new AttributionResult(code2, msg, obj.optString("channel"), obj.optString("channel_sub"));

                        AttributionManager.reportAttribution(config, result.code, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A null type skips every preference write; the flag reset and success event below
                // still happen.
                if (config.attributionType != null) {
                    switch (config.attributionType) {
                        case INSTALL:
                            // Channel data is stored only when the reply named a non-empty
                            // channel.
                            if (result != null && !TextUtils.isEmpty(result.channel)) {
                                String campaign;
                                if (!TextUtils.isEmpty(result.channelSub)) {
                                    // E.g. user id u1 and channelSub s give campaign u1_s.
                                    campaign = AdConfig.userId + "_" + result.channelSub;
                                } else {
                                    campaign = AdConfig.userId;
                                }
                                String referrerKey = AdConfig.referrerKey;
                                String utmSource = result.channel;
                                String utmCampaign = campaign;
                                // A fresh random value per reply fills utm_content.
                                String uuid = UUID.randomUUID().toString();

                                String referrerUrl = "utm_source=" + utmSource + "&utm_medium=cpi&" + referrerKey + "=" + utmSource + "&utm_campaign=" + utmCampaign + "&utm_content=" + uuid;

                                // Update local attribution info
                                // utmSource is written under both keyChannel and keyVersion, and
                                // the campaign under keyLaunchTime.
                                PrefsStore.setString(PrefsStore.keyChannel, utmSource);
                                PrefsStore.setString(PrefsStore.keyVersion, utmSource);
                                PrefsStore.setString(PrefsStore.keyLaunchTime, utmCampaign);

                                if (!TextUtils.isEmpty(referrerUrl)) {
                                    // The referrer is passed on only while no alternate channel is
                                    // set.
                                    if (TextUtils.isEmpty(AdConfigHolder.getInstance().getAltChannel())) {
                                        UrlReferrerTracker.getInstance().handleUrl(referrerUrl);
                                    }
                                }
                            }

                            // These run for every INSTALL reply, even when result is null or has
                            // no channel.
                            DeviceUtil.putLongPref("key_attribution_conv_time", startTime);
                            DeviceUtil.putBooleanPref("KEY_ATTRIBUTION_INSTALL", true);

                            Map<String, Object> eventMap = new HashMap<>();
                            // The reported value is whatever channel the config holder returns
                            // after the writes above.
                            eventMap.put("attribution", AdConfigHolder.getInstance().getChannel());
                            MobclickAgent.onEventObject(CleanMasterApp.instance, "nau_attribution", eventMap);
                            break;
                        case KEEP_NEXT_DAY:
                            // Only the flag is set for this type; no reply fields are used.
                            DeviceUtil.putBooleanPref("KEY_ATTRIBUTION_KEEP_NEXT_DAY", true);
                            break;
                    }
                }

                config.attributionRequested = false;

                long duration = (System.currentTimeMillis() - now) / 1000;
                HashMap<String, Object> successParams = new HashMap<String, Object>();
                successParams.put("time", String.valueOf(duration));

                MobclickAgent.onEventObject(CleanMasterApp.instance, "attribution_sucess_new", successParams);
            }
        });
    }
}
