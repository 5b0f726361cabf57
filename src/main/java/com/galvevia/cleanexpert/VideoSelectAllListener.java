package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

/**
 * Lets the select-all label act as the select-all box.
 */
public final class VideoSelectAllListener implements View.OnClickListener {
    public final VideoManagerActivity activity;

    public VideoSelectAllListener(VideoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkBox.performClick();
    }
}
