/*
 * Runnable wrapping a FileManagerActivity; each run schedules a RefreshFileCounts for that
 * activity through the activity's appSizeText view.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class ResumeRefreshTask implements Runnable {

    public final FileManagerActivity activity;

    public ResumeRefreshTask(FileManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Posting through appSizeText runs RefreshFileCounts on the UI thread.
        activity.appSizeText.post(new RefreshFileCounts(activity));
    }
}
