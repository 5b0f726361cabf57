package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's landing-page action bar themes. */
public enum ActionBarColorTheme {
    ACTION_BAR_GREEN_THEME
}
