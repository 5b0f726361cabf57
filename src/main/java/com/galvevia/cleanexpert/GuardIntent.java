package com.galvevia.cleanexpert;

/**
 * Action of the guard service's start intent.
 */
public class GuardIntent {
    /**
     * Sender and receiver must both use this constant, or the intent goes unmatched.
     */
    public static final String ACTION = "com.galvevia.cleanexpert.action.GUARD";
}
