package com.galvevia.cleanexpert;

/**
 * Single mutable static value, null until assigned.
 */
public class AppConstants {

    public static String value;
}
