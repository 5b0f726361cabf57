package com.galvevia.cleanexpert.ui.setting.activity;

import android.widget.EditText;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.FeedBackCloseListener;
import com.galvevia.cleanexpert.FeedbackSubmitListener;
import com.galvevia.cleanexpert.R;

/**
 * Feedback form: a title and a content field; submitting needs both (FeedbackSubmitListener).
 */
public class FeedBackActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_button).setOnClickListener(new FeedBackCloseListener(this));
        EditText titleInput = findViewById(R.id.et_feedback_title);
        EditText contentInput = findViewById(R.id.et_feedback_content);
        // The listener gets the fields, not their text, so it reads what is typed at the moment of
        // the tap.
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new FeedbackSubmitListener(this, titleInput, contentInput));
    }
}
