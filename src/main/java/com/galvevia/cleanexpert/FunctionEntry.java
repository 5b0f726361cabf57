/*
 * Plain data holder for one function entry: title and icon resource ids, the FunctionType it
 * stands for, a sort order and a badge count.
 */
package com.galvevia.cleanexpert;

public class FunctionEntry {
    public int sortOrder;

    public int titleResId;

    public int iconResId;

    public FunctionType function;
    public int badgeCount;

    public FunctionEntry(int titleResId, int sortOrder, int iconResId, int badgeCount, FunctionType function) {
        this.sortOrder = sortOrder;
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.function = function;
        this.badgeCount = badgeCount;
    }

    /**
     * Leaves sortOrder and badgeCount at their default of 0.
     */
    public FunctionEntry(int titleResId, int iconResId, FunctionType function) {
        this.titleResId = titleResId;
        this.iconResId = iconResId;
        this.function = function;
    }
}
