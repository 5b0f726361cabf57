/*
 * One row of the junk category list. It holds icon, title and summary string resource ids, a size
 * in bytes, and a checked flag that JunkGroupAdapter toggles.
 */
package com.galvevia.cleanexpert;

public class JunkCategoryItem {
    public long sizeBytes;
    public int iconResId;
    public int summaryResId;
    public int titleResId;
    public boolean checked;
    public JunkCategoryItem(int iconResId, int titleResId, int summaryResId, long sizeBytes) {
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.summaryResId = summaryResId;
        this.sizeBytes = sizeBytes;
    }
}
