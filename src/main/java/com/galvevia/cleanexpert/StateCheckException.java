package com.galvevia.cleanexpert;

/**
 * Unchecked IllegalStateException subtype carrying only a message and adding no behaviour.
 */
public final class StateCheckException extends IllegalStateException {

    public StateCheckException(String s) {
        super(s);
    }
}
