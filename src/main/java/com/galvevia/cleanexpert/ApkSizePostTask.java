/*
 * Runs on any thread and queues CalcInstalledAppsSize on appSizeText's UI message queue, so the
 * size sum and the label update both happen on the UI thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class ApkSizePostTask implements Runnable {
    public final FileManagerActivity activity;

    public ApkSizePostTask(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        activity.appSizeText.post(new CalcInstalledAppsSize(activity));
    }
}
