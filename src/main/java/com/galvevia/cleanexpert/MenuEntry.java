package com.galvevia.cleanexpert;

/**
 * One row of a fixed menu: string resources for the title and subtitle and a drawable for the
 * icon.
 */
public class MenuEntry {

    /**
     * All three hold resource ids, not text or drawables.
     */
    public int titleRes;
    public int subtitleRes;
    public int iconRes;

    public MenuEntry(int titleRes, int subtitleRes, int iconRes) {
        this.titleRes = titleRes;
        this.subtitleRes = subtitleRes;
        this.iconRes = iconRes;
    }
}
