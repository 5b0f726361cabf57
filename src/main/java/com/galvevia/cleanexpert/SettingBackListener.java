/*
 * Click handler that only finishes the given RedSettingActivity; it saves nothing and reports no
 * event.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedSettingActivity;

public final class SettingBackListener implements View.OnClickListener {
    public final RedSettingActivity activity;

    public SettingBackListener(RedSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finish();
    }
}
