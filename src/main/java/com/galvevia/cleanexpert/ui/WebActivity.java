/*
 * Shows a web page in an in-app WebView with a close icon. initView binds the icon and view.
 * initData then picks the page: the "trigger_url" extra, or a built-in activity page when that
 * extra is absent. It configures the view and loads the page. Later links open in the same view.
 * The back key walks the page history before leaving the screen.
 */
package com.galvevia.cleanexpert.ui;

import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.WebActivityCloseListener;

public class WebActivity extends BaseActivity {

    /**
     * Bound in initView and read by onKeyDown and initData, so initView must run before either of
     * them.
     */
    public WebView webView;

    @Override
    public int getLayoutId() {
        return 2131492928;
    }

    @Override
    public void initView() {
        ImageView closeIcon = findViewById(2131296394);
        webView = findViewById(2131297514);
        closeIcon.setImageResource(2131230934);
        closeIcon.setOnClickListener(new WebActivityCloseListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With no page history left, the key falls through to the default handling, which leaves
        // the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {  //表示按返回键
            // 后退
            webView.goBack();  //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        String triggerUrl=getIntent().getStringExtra("trigger_url");
        // A missing extra selects the fixed activity page. Any supplied value, even an empty one,
        // is loaded as is.
        String activityLink = triggerUrl == null
                ? "https://engine.tuiaaag.com/index/activity?appKey="
                + "YOUR_APP_KEY" + "&adslotId=" + "YOUR_ADSLOT_ID"
                : triggerUrl;
        WebSettings settings = webView.getSettings();
        // Wide viewport together with overview mode scales a page laid out for a wider screen down
        // to fit the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // Cached content is used whenever present, even if stale, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(activityLink);
        // Returning true after loading the url itself keeps every link inside this WebView rather
        // than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
