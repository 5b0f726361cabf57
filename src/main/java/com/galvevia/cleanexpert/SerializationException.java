/*
 * Exception for serialization errors, with message, message-plus-cause and cause-only constructors
 * passed straight to DataParseException.
 */
package com.galvevia.cleanexpert;

public final class SerializationException extends DataParseException {
    public SerializationException(String str) {
        super(str);
    }

    public SerializationException(String str, Throwable th) {
        super(str, th);
    }

    public SerializationException(Throwable th) {
        super(th);
    }
}
