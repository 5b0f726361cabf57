package com.galvevia.cleanexpert;

/**
 * Mutable pair of a position and a number, with public fields and no validation.
 */
public class IndexedValue{

    public int index;
    public double value;

    public IndexedValue(int index, double value) {
        this.index = index;
        this.value = value;
    }
}
