/*
 * Submit handler for FeedBackActivity. It reads the title and content fields, trims both, and
 * shows one of two toasts: the success toast after finishing the activity, or the error toast
 * while the activity stays open.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.galvevia.cleanexpert.ui.setting.activity.FeedBackActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedBackActivity activity;
    public final EditText contentInput;
    public final EditText titleInput;

    public FeedbackSubmitListener(FeedBackActivity activity, EditText titleInput, EditText contentInput) {
        this.activity = activity;
        this.titleInput = titleInput;
        this.contentInput = contentInput;
    }

    @Override
    public final void onClick(View v) {
        String title = this.titleInput.getText().toString().trim();
        String content = this.contentInput.getText().toString().trim();
        String message;
        // Both fields need text after trimming, so a title of three spaces trims to an empty
        // string and takes the error branch.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            this.activity.finish();
            message = "\u53cd\u9988\u6210\u529f";
        } else {
            message = "\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a";
        }
        DeviceUtil.showToast(this.activity, message);
    }
}
