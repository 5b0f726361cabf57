/*
 * Runnable posted by ApkDownloadTask to the main thread to show the update_tips toast on the
 * task's activity.
 */
package com.galvevia.cleanexpert;

public class NewVersionToast implements Runnable {

    public final ApkDownloadTask owner;

    public NewVersionToast(ApkDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceUtil.showToast(owner.activity, R.string.update_tips);
    }
}
