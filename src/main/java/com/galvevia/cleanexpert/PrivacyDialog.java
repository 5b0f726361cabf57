package com.galvevia.cleanexpert;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;

public class PrivacyDialog extends Dialog {

    public TabLayout tabLayout;
    public WebView webView;

    public PrivacyDialog(@NonNull AppCompatActivity activity) {
        super(activity);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_privacy);
        tabLayout = findViewById(R.id.tabs);
        webView = findViewById(R.id.web_view);
        TabLayout.Tab privacyTab = tabLayout.newTab();
        privacyTab.setCustomView(R.layout.privacy_tab_layout);
        TextView privacyText = privacyTab.getCustomView().findViewById(R.id.text);
        privacyTab.getCustomView().findViewById(R.id.red_dot);

        privacyText.setText(getContext().getString(R.string.privacy_policy));

        TabLayout.Tab userTermTab = tabLayout.newTab();
        userTermTab.setCustomView(R.layout.privacy_tab_layout);
        TextView userTermText = userTermTab.getCustomView().findViewById(R.id.text);
        userTermTab.getCustomView().findViewById(R.id.red_dot);
        userTermText.setText(getContext().getString(R.string.user_term));
        tabLayout.addTab(privacyTab, tabLayout.getTabCount() == 0);
        tabLayout.addTab(userTermTab, tabLayout.getTabCount() == 0);
        tabLayout.addOnTabSelectedListener(new PrivacyTabListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        TabLayout.Tab termsTab = tabLayout.getTabAt(1);
        tabLayout.selectTab(termsTab, true);
    }
}
