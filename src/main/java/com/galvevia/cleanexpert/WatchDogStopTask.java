/*
 * Runnable that calls stopSelf on the service it was built with, stopping that service when the
 * task runs.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

public class WatchDogStopTask implements Runnable {

    public final WatchDogService service;

    public WatchDogStopTask(WatchDogService service) {
        this.service = service;
    }

    @Override
    public void run() {
        this.service.stopSelf();
    }
}
