package com.galvevia.cleanexpert;

/**
 * Unit of a formatted file size; name is the text shown after the number.
 */
public enum SizeUnit {
    B("B"),
    KB("KB"),
    MB("MB"),
    GB("GB");

    /**
     * Each unit's text equals its constant name, so this field and name() agree.
     */
    public final String name;

    SizeUnit(String name) {
        this.name = name;
    }
}
