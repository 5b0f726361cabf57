package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's landing page settings: it keeps the action bar theme the app picks. */
public class AppActivity {
    public static ActionBarColorTheme actionBarColorTheme;

    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
        actionBarColorTheme = theme;
    }
}
