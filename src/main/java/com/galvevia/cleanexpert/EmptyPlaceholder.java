/*
 * Declares a class with no fields and no methods.
 */
package com.galvevia.cleanexpert;

public class EmptyPlaceholder {
}
