package com.galvevia.cleanexpert;

/**
 * Declares no methods; it can serve only as a type other code names.
 */
public interface CleanCallback {
}
