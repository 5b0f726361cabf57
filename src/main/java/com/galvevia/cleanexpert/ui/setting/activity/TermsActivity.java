package com.galvevia.cleanexpert.ui.setting.activity;

import android.webkit.WebView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.TermsCloseListener;

/**
 * The user terms, from the app's assets.
 */
public class TermsActivity extends BaseActivity {

    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_terms;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_button).setOnClickListener(new TermsCloseListener(this));
        webView = findViewById(R.id.web_terms);
        webView.loadUrl("file:///android_asset/terms.html");
    }
}
