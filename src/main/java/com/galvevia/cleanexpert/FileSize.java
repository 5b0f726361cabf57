/*
 * Pairs a text amount with a SizeUnit; toString joins them with no space, so "12" with a unit
 * named MB gives 12MB.
 */
package com.galvevia.cleanexpert;

public class FileSize {

    public String label;
    public SizeUnit action;

    public FileSize(String label, SizeUnit action) {
        this.label = label;
        this.action = action;
    }

    @Override
    public String toString() {
        return label + action.name;
    }
}
