/*
 * Row data: a label and the drawable resource id of its icon.
 */
package com.galvevia.cleanexpert;

public class IconItem {

    public String label;
    public int iconRes;

    public IconItem(String label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
