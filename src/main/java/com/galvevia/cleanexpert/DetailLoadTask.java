package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the images of the folder at position in folderNames (the album order of
 * MediaFileHelper.getImageAlbums) off the main thread, then posts itself to hand them to the grid
 * with every selection false.
 */
public final class DetailLoadTask implements Runnable {
    public final ImageFolderDetailsActivity activity;
    public final List<String> folderNames;
    public final int position;
    public List<File> images;

    public DetailLoadTask(ImageFolderDetailsActivity activity, List<String> folderNames, int position) {
        this.activity = activity;
        this.folderNames = folderNames;
        this.position = position;
    }

    @Override
    public final void run() {
        // The task runs in two phases keyed on images. The first run, off the main thread, fills
        // the list and posts the task. The posted run, on the UI thread, hands the list over.
        if (images == null) {
            images = new ArrayList<>();
            // position must be a valid index into folderNames.
            String folder = folderNames.get(position);
            for (File file : MediaFileHelper.getImageFiles(activity)) {
                if (folder.equals(MediaFileHelper.getParentFolderName(file))) {
                    images.add(file);
                }
            }
            activity.recyclerView.post(this);
            return;
        }
        ImageFolderDetailsAdapter adapter = activity.adapter;
        adapter.files = images;
        adapter.selectedMap.clear();
        // Every new position starts unselected, so no earlier selection carries over.
        for (int i = 0; i < images.size(); i++) {
            adapter.selectedMap.put(i, false);
        }
        adapter.notifyDataSetChanged();
        activity.refreshState();
    }
}
