package com.galvevia.cleanexpert;

/**
 * Holds the AppSizeCalculator it reports to.
 */
public class ImageTaskCallback extends StatsObserver.Callback {

    public final AppSizeCalculator task;

    public ImageTaskCallback(AppSizeCalculator task) {
        this.task = task;
    }
}
