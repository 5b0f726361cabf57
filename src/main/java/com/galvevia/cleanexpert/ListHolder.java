package com.galvevia.cleanexpert;

import java.util.List;

/**
 * A titled group with an icon, a label, a raw list and a checked flag.
 */
public class ListHolder {
    public String title;
    public int iconRes;
    public String label;
    public List list;
    public boolean checked;

    public ListHolder() {
    }

    public Object getItem(int index) {
        // Returns null for a null or empty list or an index past the end; a negative index still
        // throws.
        return list != null && list.size() > 0 && index < list.size() ? list.get(index) : null;
    }
}
