package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.Toast;

/**
 * Handles one settings row, chosen by list position 0 to 3; other positions are ignored.
 */
public final class SettingItemClickListener implements View.OnClickListener {
    public final SettingsAdapter presenter;
    public final int position;

    // 点击事件：处理不同设置项的权限检查和开关保存
    @Override
    public final void onClick(View view) {
        SettingsAdapter presenter = this.presenter;
        int position = this.position;
        int eventId;
        String eventName;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        // An event is reported only when a switch ends up off; turning it on
                        // returns early.
                        return;
                    }
                    // Without notification permission the click only asks for it and leaves the
                    // setting unchanged.
                    if (!AppUtils.isNotificationEnabled(presenter.activity)) {
                        PermissionManager.getInstance().requestNotificationPermission(presenter.activity);
                        return;
                    }
                    // The default of true is used only when nothing is stored yet, so the first
                    // click turns it off.
                    AppUtils.putBoolean("KEY_NOTIFICATION", !AppUtils.getBoolean("KEY_NOTIFICATION", true));
                    if (AppUtils.getBoolean("KEY_NOTIFICATION", false)) {
                        return;
                    }
                    eventId = 600013;
                    eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u5feb\u6377\u901a\u77e5\u680f\u201d\u6b21\u6570";
                } else {
                    // Position 2 needs overlay permission first, and only shows a message if it is
                    // missing.
                    if (!AppUtils.canDrawOverlays(presenter.activity)) {
                        Toast.makeText(presenter.activity, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    // It also needs the desktop permission before the value is toggled.
                    if (!PermissionManager.getInstance().isDesktopPermissionGranted()) {
                        PermissionManager.getInstance().requestDesktopPermission(presenter.activity);
                        return;
                    }
                    AppUtils.putBoolean("KEY_FLOATING_WINDOW_AND_DESKTOP", !AppUtils.getBoolean("KEY_FLOATING_WINDOW_AND_DESKTOP", false));
                    if (AppUtils.getBoolean("KEY_FLOATING_WINDOW_AND_DESKTOP", false)) {
                        return;
                    }
                    eventId = 600016;
                    eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u60ac\u6d6e\u7a97\u4ec5\u5728\u684c\u9762\u663e\u793a\u201d\u6b21\u6570";
                }
            } else {
                // Lock screen needs no permission; it starts on by default, so the first click
                // turns it off.
                AppUtils.putBoolean("KEY_LOCK_SCREEN", !AppUtils.getBoolean("KEY_LOCK_SCREEN", true));
                if (AppUtils.getBoolean("KEY_LOCK_SCREEN", false)) {
                    return;
                }
                eventId = 600014;
                eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u9501\u5c4f\u201d\u6b21\u6570";
            }
        } else {
            // The floating window starts off by default; without overlay permission the click only
            // requests it.
            if (!AppUtils.canDrawOverlays(presenter.activity)) {
                PermissionManager.getInstance().requestOverlayPermission(presenter.activity);
                return;
            }
            AppUtils.putBoolean("KEY_FLOATING_WINDOW", !AppUtils.getBoolean("KEY_FLOATING_WINDOW", false));
            if (AppUtils.getBoolean("KEY_FLOATING_WINDOW", false)) {
                return;
            }
            eventId = 600015;
            eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u60ac\u6d6e\u7a97\u201d\u6b21\u6570";
        }
        AppUtils.reportEvent(eventId, eventName);
    }

    public SettingItemClickListener(SettingsAdapter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }
}
