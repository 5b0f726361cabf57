package com.galvevia.cleanexpert;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool of five threads; further tasks wait in its queue.
 */
public class ThreadPoolHolder {
    public static ExecutorService executor = Executors.newFixedThreadPool(5);
}
