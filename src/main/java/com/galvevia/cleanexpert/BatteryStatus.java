/*
 * Holds one pairing of an integer index with a double value.
 */
package com.galvevia.cleanexpert;

public class BatteryStatus{

    public int index;
    public double value;

    public BatteryStatus(int index, double value) {
        this.index = index;
        this.value = value;
    }
}
