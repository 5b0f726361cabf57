/*
 * Forwards a click to the activity's selectAllBox through performClick, so the box's own click
 * handling runs as if it were tapped directly.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

public final class AppSelectAllListener implements View.OnClickListener {
    public final AppActivity activity;

    public AppSelectAllListener(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.selectAllBox.performClick();
    }
}
