/*
 * Writes the image, video and audio size strings from MediaFileHelper into their three labels on
 * the activity; because it sets view text, it has to run on the UI thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

public final class RefreshFileCounts implements Runnable {
    public final FileManagerActivity activity;

    public RefreshFileCounts(FileManagerActivity fileManagerActivity) {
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
