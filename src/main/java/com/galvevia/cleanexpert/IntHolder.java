package com.galvevia.cleanexpert;

import java.io.Serializable;

/**
 * A mutable int box, so callers can share and change one value by reference.
 */
public final class IntHolder implements Serializable {
    public int value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
