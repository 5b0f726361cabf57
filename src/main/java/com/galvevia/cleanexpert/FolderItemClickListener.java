package com.galvevia.cleanexpert;

import android.content.Intent;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderActivity;
import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

/**
 * Opens the tapped folder's images. The result comes back under 2182, which reloads the folders.
 */
public final class FolderItemClickListener implements ImageFolderAdapter.OnItemClickListener {
    public final ImageFolderActivity activity;

    public FolderItemClickListener(ImageFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, ImageFolderDetailsActivity.class);
        // The details screen uses this position as an index into its album list, so both screens
        // must list folders in the same order.
        intent.putExtra("KEY_FOLDER_2_DETAILS", position);
        // 2182 must match the request code the folder screen checks for its result.
        activity.startActivityForResult(intent, 2182);
    }
}
