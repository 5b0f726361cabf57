/*
 * Closes the AppActivity it was built with when the clicked view is tapped, by calling finish on
 * it.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

public final class AppBackListener implements View.OnClickListener {
    public final AppActivity activity;

    public AppBackListener(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
