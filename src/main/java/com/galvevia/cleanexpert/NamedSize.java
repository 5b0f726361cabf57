package com.galvevia.cleanexpert;

/**
 * Simple pair of a name and a byte size, set by the constructor.
 */
public class NamedSize {
    public String name;
    public long size;                   // 大小

    public NamedSize(String name, long size) {
        this.name = name;
        this.size = size;
    }
}
