package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;

public class AppItem{
    public String appName;
    public String packageName;
    public Drawable icon;

    public AppItem(String appNames, String packageNames, Drawable icons, long sizes, String times) {
        appName = appNames;
        packageName = packageNames;
        icon = icons;
    }



}
