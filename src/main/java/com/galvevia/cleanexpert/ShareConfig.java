package com.galvevia.cleanexpert;

/**
 * The share text of slot 400002.
 */
public class ShareConfig {
    /**
     * Null until it is filled in.
     */
    public String text;
}
