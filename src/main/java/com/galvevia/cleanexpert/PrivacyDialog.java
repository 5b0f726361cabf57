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
        TabLayout.j privacyTab = tabLayout.c();
        privacyTab.i(R.layout.privacy_tab_layout);
        TextView privacyText = privacyTab.j.findViewById(R.id.text);
        privacyTab.j.findViewById(R.id.red_dot);

        privacyText.setText(getContext().getString(R.string.privacy_policy));

        TabLayout.j userTermTab = tabLayout.c();
        userTermTab.i(R.layout.privacy_tab_layout);
        TextView userTermText = userTermTab.j.findViewById(R.id.text);
        userTermTab.j.findViewById(R.id.red_dot);
        userTermText.setText(getContext().getString(R.string.user_term));
        tabLayout.i(privacyTab, tabLayout.i.isEmpty());
        tabLayout.i(userTermTab, tabLayout.i.isEmpty());
        tabLayout.addOnTabSelectedListener(new PrivacyTabListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        TabLayout.j tabText = tabLayout.h(1);
        tabLayout.p(tabText, true);
    }
}
