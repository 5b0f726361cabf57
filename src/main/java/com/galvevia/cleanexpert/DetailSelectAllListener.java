package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.image.ImageFolderDetailsActivity;

/**
 * Lets the select-all label act as the select-all box.
 */
public final class DetailSelectAllListener implements View.OnClickListener {
    public final ImageFolderDetailsActivity activity;

    public DetailSelectAllListener(ImageFolderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // This goes through the box's own click handling, so a tap on the label toggles exactly as
        // a tap on the box does.
        activity.checkBox.performClick();
    }
}
