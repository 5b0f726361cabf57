package com.galvevia.cleanexpert;

/**
 * The permission a guide page explains (extra key_permission_type of PermissionActivity).
 * FLOATING_BALL is usage access, which the desktop-only floating ball needs.
 */
public enum PermissionType {
    AUTO_START,
    BACK_STATE,
    FLOATING_BALL,
    FLOATING_WINDOW,
    NOTIFICATION,
    NOTIFICATION_LISTENER
}
