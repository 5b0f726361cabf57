/*
 * Click listener that finishes the AboutActivity passed to its constructor, so any view it is
 * attached to acts as that screen's close button.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.setting.activity.AboutActivity;

public final class AboutCloseListener implements View.OnClickListener {
    public final AboutActivity activity;

    // 点击事件：关闭 Activity
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }
}
