package com.galvevia.cleanexpert;

import java.util.concurrent.CountDownLatch;

/**
 * Holds the PackageSizeHelper it reports to.
 */
public class PackageSizeCallback extends PackageSizeObserver.Stub {

    public final PackageSizeHelper task;
    /** Counted down once the size has been written to task.cacheSize. */
    public final CountDownLatch done = new CountDownLatch(1);

    public PackageSizeCallback(PackageSizeHelper task) {
        this.task = task;
    }
}
