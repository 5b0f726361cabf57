package com.galvevia.cleanexpert;

import java.util.HashMap;
import java.util.Map;

/**
 * Units waiting, under their request key, for the activity that shows them (proxy.AdProxy or
 * AdDetailActivity).
 */
public class AdPool {
    public static AdPool instance;

    public final Map<String, AdEvent> ads = new HashMap<>();

    public static synchronized AdPool getInstance() {
        if (instance == null) {
            instance = new AdPool();
        }
        return instance;
    }

    public synchronized void put(String key, AdEvent ad) {
        ads.put(key, ad);
    }

    public synchronized void register(String key, AdEvent ad) {
        put(key, ad);
    }

    public synchronized AdEvent get(String key) {
        return ads.get(key);
    }

    public synchronized AdEvent remove(String key) {
        return ads.remove(key);
    }
}
