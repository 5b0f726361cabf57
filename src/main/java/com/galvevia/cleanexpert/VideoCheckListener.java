/*
 * Flips the checked flag for one position in the adapter and then asks the video manager screen to
 * refresh its state.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

public final class VideoCheckListener implements View.OnClickListener {
    public final VideoFileAdapter adapter;
    public final int position;
    @Override
    public final void onClick(View v) {
        VideoFileAdapter videoFileAdapter = this.adapter;
        int position = this.position;
        // The position must already have an entry, because the stored Boolean is unboxed before it
        // is negated.
        videoFileAdapter.checkedStates.put(position, !videoFileAdapter.checkedStates.get(position).booleanValue());
        if (videoFileAdapter.selectionListener != null) {
            // The selection listener must be a VideoManagerActivity, or this cast throws
            // ClassCastException.
            VideoManagerActivity activity = (VideoManagerActivity) videoFileAdapter.selectionListener;
            activity.refreshState();
        }
    }

    public VideoCheckListener(VideoFileAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
