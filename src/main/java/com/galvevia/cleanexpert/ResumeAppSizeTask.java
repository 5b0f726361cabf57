/*
 * Posts UpdateAppSizeText to appSizeText's UI message queue, so the apps size label is rewritten
 * on the UI thread whatever thread runs this task.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class ResumeAppSizeTask implements Runnable {
    public final FileManagerActivity activity;

    public ResumeAppSizeTask(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        activity.appSizeText.post(new UpdateAppSizeText(activity));
    }
}
