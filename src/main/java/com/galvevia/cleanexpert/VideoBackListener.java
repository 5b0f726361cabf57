package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

/**
 * Closes the video screen when back is tapped.
 */
public final class VideoBackListener implements View.OnClickListener {
    public final VideoManagerActivity activity;

    public VideoBackListener(VideoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
