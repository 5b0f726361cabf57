package com.galvevia.cleanexpert;

import android.text.TextUtils;

public class AdConfigHolder {

    public static volatile AdConfigHolder instance;

    public static AdConfigHolder getInstance() {
        if (instance == null) {
            synchronized (AdConfigHolder.class) {
                if (instance == null) {
                    instance = new AdConfigHolder();
                }
            }
        }
        return instance;
    }

    public boolean isDefaultChannel() {
        return StringDecoder.decode("").equals(getChannel())
                || StringDecoder.decode("").equals(getChannel())
                || TextUtils.isEmpty(getChannel());
    }

    public String getChannel() {
        return PrefsStore.getString(PrefsStore.keyChannel, StringDecoder.decode(""));
    }

    public String getAltChannel() {
        return PrefsStore.getString(PrefsStore.keyAltChannel, "");
    }

}
