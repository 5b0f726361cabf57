package com.galvevia.cleanexpert;

/**
 * Counts the shows of a full-screen unit by its id, with the time of the last one, as AdUtils
 * stores them for slots.
 */
public class AdShowTracker {
    public static AdShowTracker instance;

    public static synchronized AdShowTracker getInstance() {
        if (instance == null) {
            instance = new AdShowTracker();
        }
        return instance;
    }

    public void recordShow(String id) {
        AdUtils.setCount(id, AdUtils.getCount(id) + 1);
        AdUtils.setLastTime(id, System.currentTimeMillis());
    }
}
