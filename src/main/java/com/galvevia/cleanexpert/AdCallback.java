package com.galvevia.cleanexpert;

/**
 * Callback type of the GroMore splash unit.
 */
public interface AdCallback extends AdListener {
}
