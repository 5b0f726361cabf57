package com.galvevia.cleanexpert;

/**
 * Action of the guard service's start intent.
 */
public class ConfigKeys {
    public static final String primaryKey = "com.galvevia.cleanexpert.action.GUARD";
}
