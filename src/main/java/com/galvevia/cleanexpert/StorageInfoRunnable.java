/*
 * Builds the storage summary and posts it, together with the fragment, to a StorageInfoUpdater on
 * DeviceUtil.mainHandler. The text is "available/total" in Formatter's units, and the progress is
 * the used share as a whole percent.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.text.format.Formatter;

public final class StorageInfoRunnable implements Runnable {
    public final HomeFragment fragment;

    public StorageInfoRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        HomeFragment homeFragment = fragment;
        Context context = homeFragment.getContext();
        String text = Formatter.formatFileSize(context, DeviceUtil.getAvailableStorageBytes()) + "/" + Formatter.formatFileSize(context, DeviceUtil.getTotalStorageBytes());
        // Used bytes over total, truncated: 48 GB used of 64 GB gives 75. A total of zero gives
        // NaN, which the int cast turns into 0.
        int progress = (int) ((double) (DeviceUtil.getTotalStorageBytes() - DeviceUtil.getAvailableStorageBytes()) / DeviceUtil.getTotalStorageBytes() * 100.0);
        StorageInfoUpdater runnable = new StorageInfoUpdater(homeFragment, progress, text);
        DeviceUtil.mainHandler.post(runnable);
    }
}
