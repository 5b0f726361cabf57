package com.galvevia.cleanexpert;

import java.util.concurrent.CountDownLatch;

/**
 * Holds the PackageSizeHelper it reports to.
 */
public class PackageSizeCallback extends PackageSizeObserver.Stub {

    public final PackageSizeHelper helper;
    /** Counted down once the size has been written to helper.cacheSize. */
    public final CountDownLatch done = new CountDownLatch(1);

    public PackageSizeCallback(PackageSizeHelper helper) {
        this.helper = helper;
    }
}
