/*
 * One junk entry with category, label, byte size, path, selection and system flags, and an icon.
 */
package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

public class JunkItem implements Comparable {
    public int category;
    public String label;
    public long size;
    public String path;
    public boolean selected;
    public boolean system;
    public Drawable icon;

    public JunkItem() {
    }

    public JunkItem(int category, String label, long size) {
        this.category = category;
        this.label = label;
        this.size = size;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Orders non-system items before system items and sorts by label within each group, e.g. a
        // user item "b" sorts before a system item "a"; a null label or a non-JunkItem argument
        // throws.
        if ((this.system && ((JunkItem) o).system) || (!this.system && !((JunkItem) o).system))
            return this.label.compareTo(((JunkItem) o).label);
        else if (this.system && !((JunkItem) o).system)
            return 1;
        else if (!this.system && ((JunkItem) o).system)
            return -1;
        else
            return 0;
    }
}
