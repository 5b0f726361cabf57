/*
 * Plain holder for one installed app's row data: package name, formatted update date, label, icon
 * and size.
 */
package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public Drawable icon;
    public String lastUpdated;
    public String label;
    public String packageName;
    /**
     * Filled by LoadAppsTask either from a package-size helper or from the APK file's length.
     */
    public long size;

    public AppInfo(String packageName, String lastUpdated, String label, Drawable icon, long size) {
        this.packageName = packageName;
        this.lastUpdated = lastUpdated;
        this.label = label;
        this.icon = icon;
        this.size = size;
    }
}
