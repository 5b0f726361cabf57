/*
 * Marker interface with no members, so implementing it adds no behavior.
 */
package com.galvevia.cleanexpert;

public interface ApkLibSource {
}
