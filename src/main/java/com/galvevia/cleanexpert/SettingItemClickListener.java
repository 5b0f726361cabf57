/*
 * Click handler for one settings row, keyed by position. Position 0 toggles KEY_FLOATING_WINDOW, 1
 * KEY_LOCK_SCREEN, 2 KEY_FLOATING_WINDOW_AND_DESKTOP and 3 KEY_NOTIFICATION, and any other
 * position does nothing. A row that needs a permission checks it first; when it is missing, the
 * row opens a guide or shows a toast and saves nothing. An analytics event is reported only when a
 * toggle ends up off.
 */
package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.Toast;

public final class SettingItemClickListener implements View.OnClickListener {
    public final SettingsAdapter adapter;
    public final int position;

    // 点击事件：处理不同设置项的权限检查和开关保存
    @Override
    public final void onClick(View view) {
        // The switch flips itself on a click; the row is bound again from the stored setting,
        // which stays as it was when a permission is missing.
        adapter.notifyItemChanged(position);
        int eventId;
        String eventName;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        return;
                    }
                    // Notifications must be enabled before this toggle can change; otherwise the
                    // user is sent to the notification guide.
                    if (!DeviceUtil.areNotificationsEnabled(adapter.activity)) {
                        PermissionHelper.getInstance().guideNotification(adapter.activity);
                        return;
                    }
                    // An unset KEY_NOTIFICATION reads as true, so the first tap stores false and
                    // reports the event.
                    DeviceUtil.putBooleanPref("KEY_NOTIFICATION", !DeviceUtil.getBooleanPref("KEY_NOTIFICATION", true));
                    if (DeviceUtil.getBooleanPref("KEY_NOTIFICATION", false)) {
                        return;
                    }
                    eventId = 600013;
                    eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u5feb\u6377\u901a\u77e5\u680f\u201d\u6b21\u6570";
                } else {
                    // A missing overlay permission only shows a long toast, while missing usage
                    // access opens its guide. Both checks must pass before the preference flips.
                    if (!DeviceUtil.canDrawOverlays(adapter.activity)) {
                        Toast.makeText(adapter.activity, "\u60a8\u8fd8\u6ca1\u6709\u5f00\u542f\u60ac\u6d6e\u7a97\u6743\u9650", Toast.LENGTH_LONG)
                                .show();
                        return;
                    }
                    if (!PermissionHelper.getInstance().isUsageAccessGranted()) {
                        PermissionHelper.getInstance().guideUsageAccess(adapter.activity);
                        return;
                    }
                    DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", !DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", false));
                    if (DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", false)) {
                        return;
                    }
                    eventId = 600016;
                    eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u60ac\u6d6e\u7a97\u4ec5\u5728\u684c\u9762\u663e\u793a\u201d\u6b21\u6570";
                }
            } else {
                // An unset KEY_LOCK_SCREEN reads as true, so the first tap turns it off and
                // reports the event.
                DeviceUtil.putBooleanPref("KEY_LOCK_SCREEN", !DeviceUtil.getBooleanPref("KEY_LOCK_SCREEN", true));
                if (DeviceUtil.getBooleanPref("KEY_LOCK_SCREEN", false)) {
                    return;
                }
                eventId = 600014;
                eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u9501\u5c4f\u201d\u6b21\u6570";
            }
        } else {
            if (!DeviceUtil.canDrawOverlays(adapter.activity)) {
                PermissionHelper.getInstance().guideFloatingWindow(adapter.activity);
                return;
            }
            // An unset KEY_FLOATING_WINDOW reads as false, so the first tap turns it on and
            // reports nothing.
            DeviceUtil.putBooleanPref("KEY_FLOATING_WINDOW", !DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false));
            if (DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false)) {
                return;
            }
            eventId = 600015;
            eventName = "\u8bbe\u7f6e\u754c\u9762-\u5173\u95ed\u201c\u60ac\u6d6e\u7a97\u201d\u6b21\u6570";
        }
        // Reached only when a toggle was just switched off; turning a setting on returns earlier
        // without reporting.
        DeviceUtil.reportEventById(eventId, eventName);
    }

    public SettingItemClickListener(SettingsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
