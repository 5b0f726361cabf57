/*
 * Base contract for converting a value of type T to and from a JSON stream.
 */
package com.galvevia.cleanexpert;

import java.io.IOException;

abstract class StreamAdapter<T> {
    public abstract T read(JsonInput jsonReader) throws IOException;
    public abstract void write(JsonOutput jsonWriter, T t) throws IOException;
}
