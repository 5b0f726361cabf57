/*
 * Runs the foreground-app check and then the ad check, catching any Throwable so nothing
 * propagates to the caller.
 */
package com.galvevia.cleanexpert;

public class BackgroundCheckTask implements Runnable {
    @Override
    public void run() {
        try {
            FloatWindowManager.getInstance().checkForegroundApp();
            AutoOptimizeManager.getInstance().maybeShowAd();
        } catch (Throwable t) {
            t.printStackTrace();
        }

    }
}
