package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import java.io.File;

/**
 * Opens the video at position when its thumbnail is tapped.
 */
public final class VideoOpenClickListener implements View.OnClickListener {
    public final VideoFileAdapter adapter;
    public final int position;
    @Override
    public final void onClick(View v) {
        VideoFileAdapter videoFileAdapter = this.adapter;
        int position = this.position;
        if (videoFileAdapter.clickListener != null) {
            // clickListener must be a VideoManagerActivity. The path comes from that activity's
            // adapter, not from this adapter.
            VideoManagerActivity activity = (VideoManagerActivity) videoFileAdapter.clickListener;
            VideoFileAdapter activityAdapter = activity.adapter;
            String path;
            // An out-of-range position does nothing.
            if (activityAdapter.files.size() > position) {
                path = activityAdapter.files.get(position).getAbsolutePath();
            } else {
                path = null;
            }

            if (path != null) {
                MediaFileHelper.openVideo(activity, new File(path));
            }
        }
    }

    public VideoOpenClickListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
