package com.galvevia.cleanexpert;

public class ShowToastTask implements Runnable {

    public final ApkDownloadTask owner;

    public ShowToastTask(ApkDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeviceUtil.showToast(owner.activity, R.string.update_tips);
    }
}
