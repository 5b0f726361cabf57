/*
 * Runs when the delete dialog is confirmed: gathers the paths of the selected audio files, resets
 * the selection controls on the UI thread, and starts a background thread that deletes those files
 * from the media store.
 */
package com.galvevia.cleanexpert;

import android.content.ContentResolver;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

import java.util.ArrayList;
import java.util.Map;

public final class AudioDeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final AudioManagerActivity activity;

    public AudioDeleteConfirmListener(AudioManagerActivity audioManagerActivity) {
        this.activity = audioManagerActivity;
    }

    @Override
    public final void onConfirm() {
        AudioManagerActivity activity = this.activity;
        AudioAdapter adapter = activity.adapter;
        if (adapter != null) {
            // Paths are gathered before deselectAll below, which clears the flags they are read
            // from.
            ArrayList<String> paths = new ArrayList<>();
            for (Map.Entry<Integer, Boolean> entry : adapter.selections.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    paths.add(adapter.files.get(entry.getKey().intValue()).getAbsolutePath());
                }
            }
            // With nothing selected, no controls are reset and no thread is started.
            if (paths.size() > 0) {
                activity.deleteButton.setText(activity.getString(2131820611, "0B"));
                activity.selectAllBox.setButtonDrawable(2131230976);
                activity.selectAllBox.setChecked(false);
                activity.adapter.deselectAll();
                ContentResolver contentResolver = activity.getContentResolver();
                new Thread(new DeleteAudioTask(activity, paths, contentResolver)).start();
            }
        }
    }
}
