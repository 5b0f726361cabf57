package com.galvevia.cleanexpert;

/**
 * Runs the ad usage-threshold check, e.g. on an executor.
 */
public class UsageThresholdTask implements Runnable {
    @Override
    public void run() {
        AdHelper.checkUsageThreshold();
    }
}
