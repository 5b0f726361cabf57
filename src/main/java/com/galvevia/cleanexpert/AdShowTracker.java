package com.galvevia.cleanexpert;

/**
 * Counts the shows of a full-screen unit by its id, with the time of the last one, as AdConfig2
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
        AdConfig2.setCount(id, AdConfig2.getCount(id) + 1);
        AdConfig2.setLastTime(id, System.currentTimeMillis());
    }
}
