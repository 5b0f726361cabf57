/*
 * Drives the tabs of a privacy dialog. Selecting a tab loads a bundled HTML asset into the
 * dialog's single web view and styles the tab's custom view as active, and unselecting a tab
 * restores the inactive style. Position 0 loads private.html, and any other position loads
 * terms.html.
 */
package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class PrivacyTabListener implements TabLayout.OnTabSelectedListener {
    public final PrivacyDialog dialog;

    public PrivacyTabListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        WebView webView;
        String url;
        if (tab.getPosition() == 0) {
            webView = this.dialog.webView;
            url = "file:///android_asset/private.html";
        } else {
            webView = this.dialog.webView;
            url = "file:///android_asset/terms.html";
        }
        // Both tabs share one web view, so each selection replaces the page that was showing.
        webView.loadUrl(url);

        Dialog dialog = this.dialog;
        // Each tab must have a custom view that contains the text view and the selector view, or
        // the lookups below throw a NullPointerException.
        View view = tab.getCustomView();

        TextView tabName = view.findViewById(R.id.text);
        View selectorView = view.findViewById(2131296589);
        tabName.setTextColor(dialog.getContext().getResources().getColor(2131099679));
        // An active tab uses 18 sp text and a visible selector; an unselected tab uses 15 sp and
        // an invisible selector, which keeps its layout space.
        tabName.setTextSize(18.0F);
        selectorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Dialog dialog = this.dialog;
        View v = tab.getCustomView();

        TextView tabName = v.findViewById(R.id.text);
        View selectorView = v.findViewById(2131296589);
        tabName.setTextColor(dialog.getContext().getResources().getColor(2131099802));
        tabName.setTextSize(15.0F);
        selectorView.setVisibility(View.INVISIBLE);
    }
}
