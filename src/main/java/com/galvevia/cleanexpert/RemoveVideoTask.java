/*
 * Drops the file with a given path from the video adapter, then resets every check state;
 * DeleteVideosTask posts it through a view so it runs on the UI thread.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import java.util.List;

public final class RemoveVideoTask implements Runnable {
    public final VideoManagerActivity activity;
    public final String path;

    public RemoveVideoTask(VideoManagerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        VideoManagerActivity activity = this.activity;
        String path = this.path;
        // 从adapter中删除该视频
        VideoFileAdapter adapter = activity.adapter;
        // Only the first file whose absolute path matches is removed. If none matches, the list is
        // unchanged, but the check states below are still reset.
        for (int i = 0; i < adapter.files.size(); i++) {
            if (adapter.files.get(i).getAbsolutePath().equals(path)) {
                adapter.files.remove(adapter.files.get(i));
                adapter.notifyItemRemoved(i);
                // Rebinds every remaining row so listeners holding bound positions get the shifted
                // indices; removing b from [a, b, c] notifies a removal at 1, then a change of 2
                // items from 0.
                adapter.notifyItemRangeChanged(0, adapter.files.size());
                break;
            }
        }
        // Rebuilt with a false entry for each remaining index, so keys line up with the new
        // positions and every selection is cleared; for [a, c] that is {0: false, 1: false}.
        adapter.checkedStates.clear();
        for (int i = 0; i < adapter.files.size(); i++) {
            adapter.checkedStates.put(i, false);
        }
    }
}
