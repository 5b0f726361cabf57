package com.galvevia.cleanexpert;

/**
 * A marker type with no methods; the anonymous callback in AttributionReporter declares onFailure
 * and onSuccess itself.
 */
public interface HttpCallback {
}
