/*
 * For each given path, removes its row from the external video MediaStore table, then posts a
 * RemoveVideoTask through the activity's checkBox view so the list update runs on that view's UI
 * thread. The resolver calls run on whichever thread runs this task.
 */
package com.galvevia.cleanexpert;

import android.content.ContentResolver;
import android.provider.MediaStore;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

import java.util.List;

public final class DeleteVideosTask implements Runnable {
    public final VideoManagerActivity activity;
    public final List<String> paths;
    public final ContentResolver resolver;

    public DeleteVideosTask(VideoManagerActivity activity, List<String> paths, ContentResolver resolver) {
        this.activity = activity;
        this.paths = paths;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        VideoManagerActivity activity = this.activity;
        List<String> paths = this.paths;
        ContentResolver resolver = this.resolver;

        for (String path : paths) {
            // Matches rows whose _data column equals the path exactly; a path with no matching row
            // deletes nothing but still posts its removal.
            resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[]{path});
            activity.checkBox.post(new RemoveVideoTask(activity, path));
        }
    }
}
