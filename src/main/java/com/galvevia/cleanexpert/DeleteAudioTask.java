/*
 * Deletes audio entries from the media store one path at a time off the UI thread, posting a
 * UI-thread removal of each row after its delete call.
 */
package com.galvevia.cleanexpert;

import android.content.ContentResolver;
import android.provider.MediaStore;

import com.galvevia.cleanexpert.ui.home.filemanager.audio.AudioManagerActivity;

import java.util.List;

public final class DeleteAudioTask implements Runnable {
    public final AudioManagerActivity activity;
    public final List<String> paths;
    public final ContentResolver resolver;

    public DeleteAudioTask(AudioManagerActivity audioManagerActivity, List<String> list, ContentResolver contentResolver) {
        this.activity = audioManagerActivity;
        this.paths = list;
        this.resolver = contentResolver;
    }

    @Override
    public final void run() {
        AudioManagerActivity activity = this.activity;
        List<String> paths = this.paths;
        ContentResolver resolver = this.resolver;
        for (String path : paths) {
            // Rows are matched by their _data path; the count of deleted rows is not checked, so
            // the list row is removed either way.
            resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[]{path});
            // Remove the deleted entry from the list on the UI thread
            activity.selectAllBox.post(new RemoveAudioItemTask(activity, path));
        }
    }
}
