package com.galvevia.cleanexpert;

import android.content.ContentResolver;
import android.provider.MediaStore;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Deletes the selected images from the media store once the user confirms, then drops them from
 * the grid and resets the selection.
 */
public final class DetailConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final ImageFolderDetailsActivity activity;

    public DetailConfirmListener(ImageFolderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ImageFolderDetailsAdapter adapter = activity.adapter;
        List<File> selected = new ArrayList<>();
        // Keys of selectedMap are positions in files. Only entries set to true count, so every key
        // must still be a valid index.
        for (Map.Entry<Integer, Boolean> entry : adapter.selectedMap.entrySet()) {
            if (entry.getValue()) {
                selected.add(adapter.files.get(entry.getKey()));
            }
        }
        // With nothing selected, nothing is deleted and the grid and selection stay as they are.
        if (selected.isEmpty()) {
            return;
        }
        ContentResolver resolver = activity.getContentResolver();
        for (File file : selected) {
            // Rows are matched on the file path in the _data column. The returned count is
            // ignored, so a file with no row still leaves the grid.
            resolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data = ?", new String[]{file.getAbsolutePath()});
        }
        // A new list is built instead of editing adapter.files in place.
        List<File> files = new ArrayList<>(adapter.files);
        files.removeAll(selected);
        adapter.files = files;
        adapter.selectedMap.clear();
        // Positions shift after removal, so the map is rebuilt with every remaining index set to
        // false.
        for (int i = 0; i < files.size(); i++) {
            adapter.selectedMap.put(i, false);
        }
        adapter.notifyDataSetChanged();
        activity.refreshState();
    }
}
