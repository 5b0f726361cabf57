/*
 * Tree element used as a shared marker: all instances compare equal and share one hash code, so
 * INSTANCE can stand for any of them.
 */
package com.galvevia.cleanexpert;

public final class SingletonMarker extends TreeElement {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Deprecated
    public SingletonMarker() {
    }

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SingletonMarker);
    }

    @Override
    public int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
