package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderActivity;

import java.util.List;

/**
 * Reads the image folders off the main thread, then posts itself to the grid to hand them to the
 * adapter on the UI thread.
 */
public final class FolderLoadTask implements Runnable {
    public final ImageFolderActivity activity;
    public List<ImageAlbum> albums;

    public FolderLoadTask(ImageFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The first run, off the main thread, reads the albums and posts the task. The posted run,
        // on the UI thread, sees albums set and updates the adapter.
        if (albums == null) {
            albums = MediaFileHelper.getImageAlbums(activity);
            activity.recyclerView.post(this);
            return;
        }
        activity.adapter.albums = albums;
        activity.adapter.notifyDataSetChanged();
    }
}
