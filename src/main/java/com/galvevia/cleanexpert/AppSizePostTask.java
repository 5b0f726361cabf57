/*
 * Queues UpdateAppSizeText on the UI thread through a view post, so the apps size label is
 * refreshed there rather than on the calling thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class AppSizePostTask implements Runnable {
    public final FileManagerActivity activity;

    public AppSizePostTask(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        // UpdateAppSizeText writes appSizeText, though it is posted through imageSizeText.
        activity.imageSizeText.post(new UpdateAppSizeText(activity));
    }
}
