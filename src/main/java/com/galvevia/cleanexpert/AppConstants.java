package com.galvevia.cleanexpert;

/**
 * Package name of the app last moved to the foreground, null until assigned.
 */
public class AppConstants {

    public static String foregroundPackage;
}
