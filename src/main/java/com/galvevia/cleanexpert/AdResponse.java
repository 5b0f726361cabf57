package com.galvevia.cleanexpert;

/**
 * What a feed ad request returns.
 */
public class AdResponse {
}
