package com.galvevia.cleanexpert;

/**
 * The app's functions. Pages get it as a Serializable extra; several switches go by ordinal(), so
 * the order is fixed.
 */
public enum FunctionType {
    JUNK_CLEAN,
    PHONE_BOOSTER,
    WECHAT_CLEAN,
    PROTECTION,
    SHORT_VIDEO_CLEAN,
    BATTERY,
    COOL_DOWN,
    NETWORK_ACCELERATION,
    UNINSTALL,
    FILE_MANAGER,
    RED_ENVELOPE,
    /**
     * Add new functions only at the end; inserting one shifts ordinal() for the switches.
     */
    APP_MANAGER
}
