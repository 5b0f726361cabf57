package com.galvevia.cleanexpert;

/**
 * Plain data holder pairing an integer type with a name.
 */
public class ItemInfo {
    public int type;
    public String name;
}
