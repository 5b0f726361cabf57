package com.galvevia.cleanexpert;

/**
 * Shows the "latest version" toast on the activity of the owning update check.
 */
public class LatestVersionToast implements Runnable {

    public final ApkDownloadTask owner;

    /**
     * Calls a UI method, so it should be posted to the main thread.
     */
    public void run() {
        // owner.activity is read when this runs, not when the runnable is created.
        DeviceUtil.showToast(owner.activity, 2131820846);
    }

    public LatestVersionToast(ApkDownloadTask owner) {
        this.owner = owner;
    }
}
