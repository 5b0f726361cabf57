package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;

/**
 * One installed app row: package, last update text, label, icon and size in bytes.
 */
public class AppInfo {
    public Drawable icon;
    public String lastUpdated;
    public String label;
    public String packageName;
    public long size;

    public AppInfo(String str, String str2, String str3, Drawable drawable, long j) {
        this.packageName = str;
        this.lastUpdated = str2;
        this.label = str3;
        this.icon = drawable;
        this.size = j;
    }
}
