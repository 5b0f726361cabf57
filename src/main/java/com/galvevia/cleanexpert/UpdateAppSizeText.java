package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

/**
 * Writes the apps size label from MediaFileHelper.getUserAppsSize. It must run on the UI thread.
 */
public final class UpdateAppSizeText implements Runnable {
    public final FileManagerActivity activity;

    public UpdateAppSizeText(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        // The size is read when this runs, not when the task was built.
        activity.appSizeText.setText(MediaFileHelper.getUserAppsSize(activity));
    }
}
