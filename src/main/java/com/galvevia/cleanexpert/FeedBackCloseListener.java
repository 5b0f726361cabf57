/*
 * Click listener that finishes the FeedBackActivity passed to its constructor, so any view it is
 * attached to closes the feedback screen.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.setting.activity.FeedBackActivity;

public final class FeedBackCloseListener implements View.OnClickListener {
    public final FeedBackActivity activity;

    // 点击事件：关闭 Activity
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public FeedBackCloseListener(FeedBackActivity activity) {
        this.activity = activity;
    }
}
