package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's landing page settings: it ignores the action bar theme the app picks. */
public class AppActivity {
    public static void setActionBarColorTheme(ActionBarColorTheme theme) {
    }
}
