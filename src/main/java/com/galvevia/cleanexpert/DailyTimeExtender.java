package com.galvevia.cleanexpert;

/**
 * Test screen: adds a day to the usage time that ElapsedTimeTracker adds up, so slots that wait
 * for some hours of use can show at once.
 */
public class DailyTimeExtender implements BaseTestActivity.ItemAction {

    @Override
    public void execute() {
        long total = ElapsedTimeTracker.getInstance().accumulateElapsed();
        // Stores the current accumulated total plus 24 hours (24 * 3600 * 1000 = 86,400,000 ms),
        // so any check against hours of use sees a full extra day.
        AdUtils.prefs.edit().putLong("s" + StringDecoder.decode(""), total + 24 * 3600 * 1000L).apply();
    }
}
