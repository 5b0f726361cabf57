package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Switches the privacy dialog's page and styles the tab on selection.
 */
public class PrivacyTabListener implements TabLayout.m {
    public final PrivacyDialog dialog;

    public PrivacyTabListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void i(TabLayout.j tab) {
    }

    @Override
    public void m(TabLayout.j tab) {
        WebView webView;
        String url;
        // Tab position 0 shows the privacy page; every other position shows the terms.
        if (tab.b == 0) {
            webView = this.dialog.webView;
            url = "file:///android_asset/private.html";
        } else {
            webView = this.dialog.webView;
            url = "file:///android_asset/terms.html";
        }
        webView.loadUrl(url);

        Dialog dialog = this.dialog;
        View view = tab.j;

        // The label view is looked up with a resource id from another library's R class, so the
        // tab layout must use that id.
        TextView tabName = (TextView) view.findViewById(com.kwad.sdk.R.id.text);
        View selectorView = view.findViewById(2131296589);
        // Selected style: a different colour, 18sp text, and a visible selector.
        tabName.setTextColor(dialog.getContext().getResources().getColor(2131099679));
        tabName.setTextSize(18.0F);
        selectorView.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses the selected style: 15sp, another colour, and an invisible selector that still
     * keeps its space.
     */
    @Override
    public void f(TabLayout.j tab) {
        Dialog dialog = this.dialog;
        View v = tab.j;

        TextView tabName = (TextView) v.findViewById(com.kwad.sdk.R.id.text);
        View selectorView = v.findViewById(2131296589);
        tabName.setTextColor(dialog.getContext().getResources().getColor(2131099802));
        tabName.setTextSize(15.0F);
        selectorView.setVisibility(View.INVISIBLE);
    }
}
