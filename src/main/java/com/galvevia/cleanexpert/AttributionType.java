/*
 * Attribution events, each carrying the numeric code sent as event_type.
 */
package com.galvevia.cleanexpert;

public enum AttributionType {
    INSTALL(0),
    KEEP_NEXT_DAY(6);
    
    public int code;

    private AttributionType(int code) {
        this.code = code;
    }
}
