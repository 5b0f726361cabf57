package com.galvevia.cleanexpert;

import android.app.Notification;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

/**
 * The notification access that the red-envelope switch asks for: while the switch is on, a
 * red-envelope notification from WeChat or QQ opens RedEnvelopeFloater's overlay (which records
 * it); the overlay's button opens the notification's chat.
 */
public class RedEnvelopeListenerService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        // Every other app's notification returns here, before any preference is read.
        if (!"com.tencent.mm".equals(packageName) && !"com.tencent.mobileqq".equals(packageName)) {
            return;
        }
        // The switch defaults to off. Both the switch and overlay permission are required, and
        // without either the notification is dropped silently.
        if (!DeviceUtil.getBooleanPref("red_envelope_open", false)
                || !PermissionHelper.getInstance().canShowFloatWindow(this)) {
            return;
        }
        Notification notification = sbn.getNotification();
        // A notification without text is ignored.
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        // WeChat writes "[微信红包]", QQ "[QQ红包]" into the message text.
        if (text != null && text.toString().contains("红包]")) {
            // contentIntent can be null for a notification and is passed on as it is.
            RedEnvelopeFloater.getInstance(this).showFloatingWindow(packageName, text.toString(), notification.contentIntent);
        }
    }
}
