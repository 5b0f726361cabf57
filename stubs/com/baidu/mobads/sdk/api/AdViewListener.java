package com.baidu.mobads.sdk.api;

import org.json.JSONObject;

/** Stand-in for Baidu mobads' banner listener, implemented by the app. */
public interface AdViewListener {
    void onAdSwitch();

    void onAdShow(JSONObject info);

    void onAdReady(AdView adView);

    void onAdFailed(String reason);

    void onAdClick(JSONObject info);

    void onAdClose(JSONObject info);
}
