/*
 * Click listener that finishes the TermsActivity passed to its constructor, so any view it is
 * attached to closes the terms screen.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.setting.activity.TermsActivity;

public final class TermsCloseListener implements View.OnClickListener {
    public final TermsActivity activity;

    // 点击事件：直接关闭 Activity
    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }

    public TermsCloseListener(TermsActivity activity) {
        this.activity = activity;
    }
}
