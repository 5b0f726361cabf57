/*
 * Holds three constant arrays of attribute resource ids, with three, nine and one entries.
 */
package com.galvevia.cleanexpert;

public final class SlideHintStyleable {
    public static final int[] SLIDE_UNLOCK_HINT_VIEW = {2130968953, 2130968955, 2130968956};
    public static final int[] MODULE_ATTRS = {2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277};
    public static final int[] TAB_ATTRS = {2130969267};
}
