package com.galvevia.cleanexpert;

/**
 * Shows a fixed toast on the activity of the owning scan task.
 */
public class ToastRunnable implements Runnable {

    public final ApkDownloadTask owner;

    /**
     * Calls a UI method, so it should be posted to the main thread.
     */
    public void run() {
        DeviceUtil.showToast(owner.activity, 2131820846);
    }

    public ToastRunnable(ApkDownloadTask owner) {
        this.owner = owner;
    }
}
