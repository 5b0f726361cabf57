package com.galvevia.cleanexpert;

/**
 * Posted through DeviceUtil.mainHandler so one node is added to progressListener later.
 */
public class AddItemRunnable implements Runnable {
    public final FileNode item;
    public final ScanOrchestrator owner;
    public AddItemRunnable(ScanOrchestrator owner, FileNode item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public void run() { this.owner.progressListener.addItem(this.item); }
}
