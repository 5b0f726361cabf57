/*
 * Click handler for the red envelope monitoring switch. It reports the tap, then checks
 * permissions in order: notification listener access first, then the overlay permission. The
 * switch's checked state is saved under red_envelope_open only when both are granted.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.galvevia.cleanexpert.ui.redenvelope.RedEnvelopeActivity;

public final class RedEnvelopeSwitchListener implements View.OnClickListener {
    public final RedEnvelopeActivity activity;

    // 点击事件：处理监控总开关的权限检查和状态保存
    @Override
    public final void onClick(View view) {
        DeviceUtil.reportEventById(100039, "\u7ea2\u5305\u52a9\u624b-\u70b9\u51fb\u201c\u5f00\u5173\u201d\u6b21\u6570");
        if (!PermissionHelper.getInstance().isNotificationListenerEnabled()) {
            PermissionHelper permissionManager = PermissionHelper.getInstance();
            try {
                // The settings screen is opened with request code 20 so the activity can handle
                // the return. Any exception from opening it is caught and printed, so the tap does
                // not crash the app.
                if (!permissionManager.isNotificationListenerEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    activity.startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 20);
                    permissionManager.showPermissionPage(activity, PermissionType.NOTIFICATION_LISTENER);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!DeviceUtil.canDrawOverlays(activity)) {
                PermissionHelper.getInstance().guideFloatingWindow(activity);
            } else {
                // The value saved is the switch's checked state at the moment the click is
                // handled.
                DeviceUtil.putBooleanPref("red_envelope_open", activity.red_open_switch.isChecked());
            }
        }
    }

    public RedEnvelopeSwitchListener(RedEnvelopeActivity activity) {
        this.activity = activity;
    }
}
