/*
 * Runnable that writes the total size of user apps, as returned by the media file helper, into the
 * file manager's app size text. It updates a view, so it must run on the UI thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class UpdateSizeTask implements Runnable {
    public final FileManagerActivity activity;

    public UpdateSizeTask(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        activity.appSizeText.setText(MediaFileHelper.getUserAppsSize(activity));
    }
}
