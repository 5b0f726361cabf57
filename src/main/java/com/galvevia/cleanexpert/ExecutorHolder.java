/*
 * Holds one shared single-thread scheduler, so every task submitted through it runs one at a time
 * on the same background thread.
 */
package com.galvevia.cleanexpert;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class ExecutorHolder {
    public static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
