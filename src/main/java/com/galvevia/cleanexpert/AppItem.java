package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;

public class AppItem{
    public String appName;
    public String packageName;
    public Drawable icon;

    public AppItem(String appName, String packageName, Drawable icon, long size, String time) {
        this.appName = appName;
        this.packageName = packageName;
        this.icon = icon;
    }



}
