package com.galvevia.cleanexpert;

import android.os.SystemClock;

public class ElapsedTimeTracker {
    public static ElapsedTimeTracker instance;
    
    public static ElapsedTimeTracker getInstance() {
        if (instance == null) {
            synchronized (ElapsedTimeTracker.class) {
                if (instance == null) {
                    instance = new ElapsedTimeTracker();
                }
            }
        }
        return instance;
    }
    
    public long accumulateElapsed() {
        synchronized (this) {
            long now = SystemClock.elapsedRealtime();
            // 上一次记录的时间
            long previous = AdUtils.prefs.getLong("p" + StringDecoder.decode(
                ""), 0);
            // 记录这次的时间
            AdUtils.prefs.edit().putLong("p" + StringDecoder.decode(
                ""), now).apply();
            
            long delta = 0 == previous ? 0 : now >= previous ? now - previous : now;
            
            long total = AdUtils.prefs.getLong(
                "s" + StringDecoder.decode(""),
                0) + delta;
            AdUtils.prefs.edit().putLong("s" + StringDecoder.decode(
                ""), total).apply();
            return total;
        }
    }
}
