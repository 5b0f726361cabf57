package com.galvevia.cleanexpert.ui.setting.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.IconItem;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SettingCloseListener;
import com.galvevia.cleanexpert.SettingsAdapter;

import java.util.ArrayList;

/**
 * Settings: floating window, lock-screen feed, floating window on the desktop only and the
 * notification bar, in the order SettingsAdapter and SettingItemClickListener expect.
 */
public class SettingActivity extends BaseActivity {

    public SettingsAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        findViewById(R.id.back_button).setOnClickListener(new SettingCloseListener(this));
        RecyclerView list = findViewById(R.id.setting_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SettingsAdapter(this);
        // The items are filled in before setAdapter, so the list's first layout already has all
        // four.
        adapter.items = new ArrayList<>();
        // Position is the setting: SettingsAdapter and SettingItemClickListener go by this order,
        // so adding or moving a row means changing both.
        adapter.items.add(new IconItem(getString(R.string.setting_float_window), R.drawable.ic_setting_float));
        adapter.items.add(new IconItem(getString(R.string.setting_lock_screen), R.drawable.ic_setting_lock));
        adapter.items.add(new IconItem(getString(R.string.setting_float_desktop), R.drawable.ic_setting_desktop));
        adapter.items.add(new IconItem(getString(R.string.setting_notification), R.drawable.ic_setting_notify));
        list.setAdapter(adapter);
    }
}
