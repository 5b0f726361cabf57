/*
 * Orders strings longest first by comparing the second's length with the first's, and equal
 * lengths compare as 0. One stateless INSTANCE serves all callers, and non-String arguments throw
 * ClassCastException.
 */
package com.galvevia.cleanexpert;

import java.util.Comparator;

public final class LengthDescComparator implements Comparator {

    public static final LengthDescComparator INSTANCE = new LengthDescComparator();

    public final int compare(Object first, Object second) {
        String firstText = (String) first;
        String secondText = (String) second;
        return Integer.compare(secondText.length(), firstText.length());
    }
}
