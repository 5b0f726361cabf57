package com.galvevia.cleanexpert;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class PrefsStore {

    public static SharedPreferences prefs;

    // The hidden keys come out alike; the letter before each keeps the stored keys apart.
    public static final String keyDeviceId = "i" + StringDecoder.decode("");
    public static final String keyFirstRun = StringDecoder.decode("");
    public static final String suffixTimestamp = StringDecoder.decode("");
    public static final String suffixCount = StringDecoder.decode("");

    public static final String suffixLastTime = StringDecoder.decode("");
    public static final String suffixDailyCount = StringDecoder.decode("");

    public static final String suffixDayKey = StringDecoder.decode("");

    // Values decoded here are not stored
    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    public static final String keyUserRegion = StringDecoder.decode("");
    public static final String keyAltChannel = "a" + StringDecoder.decode("");
    public static final String keyInstallDate = StringDecoder.decode("");

    @Deprecated
    public static final String keyLegacyId = "g" + StringDecoder.decode("");
    public static final String keyChannel = "c" + StringDecoder.decode("");
    public static final String keyVersion = "v" + StringDecoder.decode("");
    public static final String keyLaunchTime = "t" + StringDecoder.decode("");

    public static void setString(@NonNull String k, String v) {
        prefs.edit().putString(k, v).apply();
    }

    public static void setLong(@NonNull String k, long v) {
        prefs.edit().putLong(k, v).apply();
    }

    public static long getLong(@NonNull String k) {
        return prefs.getLong(k, 0L);
    }

    public static String getString(@NonNull String k, String defaultV) {
        return prefs.getString(k, defaultV);
    }

}
