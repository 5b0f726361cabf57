/*
 * Runnable that, when run, posts a RefreshFileStats for the held FileManagerActivity to that
 * activity's appSizeText view, so the refresh runs later through that view's queue.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class FileManagerPostTask implements Runnable {
    public final FileManagerActivity activity;

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        activity.appSizeText.post(new RefreshFileStats(activity));
    }

    public FileManagerPostTask(FileManagerActivity activity) {
        this.activity = activity;
    }
}
