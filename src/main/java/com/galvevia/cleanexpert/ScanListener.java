/*
 * Empty marker interface with no methods, so implementing it adds no behaviour.
 */
package com.galvevia.cleanexpert;

public interface ScanListener {
}
