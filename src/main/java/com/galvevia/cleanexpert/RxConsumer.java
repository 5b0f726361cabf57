package com.galvevia.cleanexpert;

/**
 * Callback of the watchdog's timer: one call per tick, or with the error that stopped a tick.
 */
public interface RxConsumer {
    /**
     * o is either a tick or an error, so implementations check its type.
     */
    void accept(Object o) throws Exception;
}
