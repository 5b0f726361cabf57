package com.galvevia.cleanexpert;

/**
 * Banner record that RedEnvelopeFloater serializes into its JSON history list.
 */
public class RedEnvelopeItem {
    public long timestamp;
    public String packageName;
    public String message;
}
