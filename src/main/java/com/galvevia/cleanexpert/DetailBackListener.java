package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

/**
 * Closes the folder's image screen; the folder screen reloads on its result.
 */
public final class DetailBackListener implements View.OnClickListener {
    public final ImageFolderDetailsActivity activity;

    public DetailBackListener(ImageFolderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This only finishes the screen. The folder screen does the reload when the result comes
        // back.
        activity.finish();
    }
}
