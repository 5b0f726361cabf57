package com.galvevia.cleanexpert.ui.setting.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.galvevia.cleanexpert.AboutCloseListener;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.R;

/**
 * About: the app's name and version, and the way to the user terms.
 */
public class AboutActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_button).setOnClickListener(new AboutCloseListener(this));
        TextView version = findViewById(R.id.tv_about_version);
        try {
            // Shown as "v" plus versionName. If the lookup fails, the view keeps the layout's text
            // and the screen still opens.
            version.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        findViewById(R.id.tv_about_terms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityWithAnimation(new Intent(AboutActivity.this, TermsActivity.class));
            }
        });
    }
}
