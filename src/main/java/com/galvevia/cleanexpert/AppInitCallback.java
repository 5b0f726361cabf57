package com.galvevia.cleanexpert;

/**
 * The app's InitCallback, which the Application hands to AdConfig.
 */
public class AppInitCallback implements InitCallback {
}
