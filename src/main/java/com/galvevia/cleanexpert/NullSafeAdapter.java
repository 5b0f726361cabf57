/*
 * Wraps another stream adapter so JSON nulls are handled here. On read, a null token is skipped
 * and null is returned; on write, a null value is written as JSON null. Anything else goes
 * straight to the delegate.
 */
package com.galvevia.cleanexpert;

import java.io.IOException;

public class NullSafeAdapter extends StreamAdapter {
    public final StreamAdapter delegate;

    public NullSafeAdapter(StreamAdapter typeAdapter) {
        this.delegate = typeAdapter;
    }

    @Override
    public Object read(JsonInput jsonReader) throws IOException {
        if (jsonReader.peek() == JsonTokenKind.NULL) {
            // Skipping consumes the null token so the reader moves past it.
            jsonReader.skipValue();
            return null;
        }
        return this.delegate.read(jsonReader);
    }

    @Override
    public void write(JsonOutput jsonWriter, Object obj) throws IOException {
        if (obj == null) {
            jsonWriter.nullValue();
        } else {
            this.delegate.write(jsonWriter, obj);
        }
    }
}
