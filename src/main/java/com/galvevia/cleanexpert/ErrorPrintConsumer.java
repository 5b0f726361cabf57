package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

public class ErrorPrintConsumer implements RxConsumer {

    public ErrorPrintConsumer(WatchDogService watchDogService) {

    }

    @Override
    public void accept(Object o) throws Exception {
        ((Throwable) o).printStackTrace();
    }
}
