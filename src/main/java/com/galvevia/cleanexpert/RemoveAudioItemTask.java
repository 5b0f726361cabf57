/*
 * Runs on the UI thread, posted there by DeleteAudioTask. It removes the row for one deleted audio
 * path from the adapter and then resets every selection flag.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

import java.io.File;
import java.util.List;

public final class RemoveAudioItemTask implements Runnable {
    public final AudioManagerActivity activity;
    public final String path;

    public RemoveAudioItemTask(AudioManagerActivity audioManagerActivity, String path) {
        this.activity = audioManagerActivity;
        this.path = path;
    }

    @Override
    public final void run() {
        AudioManagerActivity activity = this.activity;
        String path = this.path;
        AudioAdapter adapter = activity.adapter;
        synchronized (adapter) {
            for (int i = 0; i < adapter.files.size(); i++) {
                if (adapter.files.get(i).getAbsolutePath().equals(path)) {
                    List<File> files = adapter.files;
                    // Only the first matching row is removed; for [a, b, c], removing b notifies
                    // removal at 1 and rebinds positions 0 to 1 of the two left.
                    files.remove(files.get(i));
                    adapter.notifyItemRemoved(i);
                    // Rebinding the rest gives their click listeners, which capture positions, the
                    // new indexes.
                    adapter.notifyItemRangeChanged(0, adapter.files.size());
                    break;
                }
            }
            // Positions shifted, so reset the selection state for every item
            adapter.selections.clear();
            for (int i = 0; i < adapter.files.size(); i++) {
                adapter.selections.put(i, Boolean.FALSE);
            }
        }
    }
}
