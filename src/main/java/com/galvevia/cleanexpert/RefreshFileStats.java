/*
 * Refreshes the activity's image, video and audio size labels from MediaFileHelper in that order;
 * all three are view updates, so the task must run on the UI thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class RefreshFileStats implements Runnable {
    public final FileManagerActivity activity;

    public RefreshFileStats(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        activity.imageSizeText.setText(MediaFileHelper.getImageSize(activity));
        activity.videoSizeText.setText(MediaFileHelper.getVideoSize(activity));
        activity.audioSizeText.setText(MediaFileHelper.getAudioSize(activity));
    }
}
