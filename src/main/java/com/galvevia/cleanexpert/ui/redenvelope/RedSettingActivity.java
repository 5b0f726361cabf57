/*
 * Shows the red envelope assistant's settings layout with a back icon handled by
 * SettingBackListener. The layout's details text view is looked up only to be hidden, and initData
 * does nothing.
 */
package com.galvevia.cleanexpert.ui.redenvelope;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SettingBackListener;

/**
 * 红包助手设置页面
 */
public class RedSettingActivity extends BaseActivity {

    public TextView text_details;
    public ImageView img_back;


    @Override
    public int getLayoutId() {
        return R.layout.activity_red_setting;
    }

    @Override
    public void initViews() {
        text_details = findViewById(R.id.text_details);
        img_back = findViewById(R.id.img_back);
        img_back.setOnClickListener(new SettingBackListener(this));
        text_details.setVisibility(View.GONE);
    }

    @Override
    public void initData() {

    }

}
