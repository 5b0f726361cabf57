package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderActivity;

/**
 * Closes the image folder screen when back is tapped.
 */
public final class FolderBackListener implements View.OnClickListener {
    public final ImageFolderActivity activity;

    public FolderBackListener(ImageFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes without setting a result, so a caller waiting for one receives RESULT_CANCELED.
        activity.finish();
    }
}
