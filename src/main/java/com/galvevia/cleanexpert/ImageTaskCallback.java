package com.galvevia.cleanexpert;

/**
 * Holds the PackageSizeHelper it reports to.
 */
public class ImageTaskCallback extends PackageSizeObserver.Stub {

    public final PackageSizeHelper task;

    public ImageTaskCallback(PackageSizeHelper task) {
        this.task = task;
    }
}
