/*
 * Lookup whose answer is null for every index.
 */
package com.galvevia.cleanexpert;

public final class NullLongLookup extends LongLookup {

    @Override
    public Object lookup(long index) {
        return null;
    }
}
