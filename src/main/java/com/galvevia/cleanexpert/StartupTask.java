package com.galvevia.cleanexpert;

/**
 * One step of the initialisation that follows the privacy consent (StartupTaskRunner runs them).
 */
public interface StartupTask extends Runnable {
}
