package com.galvevia.cleanexpert;

/**
 * One step of the initialisation that follows the privacy consent (AdTaskRunner runs them).
 */
public interface AdTask extends Runnable {
}
