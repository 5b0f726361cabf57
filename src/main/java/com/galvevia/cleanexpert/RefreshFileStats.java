package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

/**
 * Same work as RefreshFileCounts. It must also run on the UI thread.
 */
public final class RefreshFileStats implements Runnable {
    public final FileManagerActivity activity;

    public RefreshFileStats(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        FileManagerActivity activity = this.activity;
        activity.imageSizeText.setText(MediaStoreUtils.getImagesSize(activity));
        activity.videoSizeText.setText(MediaStoreUtils.getVideosSize(activity));
        activity.audioSizeText.setText(MediaStoreUtils.getAudiosSize(activity));
    }
}
