package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Deletes the checked videos once the user confirms: the paths are collected, the selection is
 * reset, and DeleteVideosTask removes them on its own thread.
 */
public final class VideoConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final VideoManagerActivity activity;

    public VideoConfirmListener(VideoManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        VideoFileAdapter adapter = activity.adapter;
        ArrayList<String> paths = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : adapter.checkedStates.entrySet()) {
            if (entry.getValue()) {
                paths.add(adapter.files.get(entry.getKey()).getAbsolutePath());
            }
        }
        if (paths.isEmpty()) {
            return;
        }
        activity.deleteButton.setText(activity.getString(R.string.delete_junk_desc, "0B"));
        activity.checkBox.setButtonDrawable(R.mipmap.not_check);
        activity.checkBox.setChecked(false);
        adapter.uncheckAll();
        new Thread(new DeleteVideosTask(activity, paths, activity.getContentResolver())).start();
    }
}
