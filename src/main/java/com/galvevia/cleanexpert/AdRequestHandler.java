package com.galvevia.cleanexpert;

/**
 * Callback type of the GroMore full-screen units.
 */
public interface AdRequestHandler {

    interface ResultCallback extends AdListener {
    }
}
