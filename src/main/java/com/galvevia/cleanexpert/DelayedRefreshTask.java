/*
 * Runnable that re-enables clicks on the owning NativeAdIconCardView by calling
 * setAllClickable(true) when run.
 */
package com.galvevia.cleanexpert;

public class DelayedRefreshTask implements Runnable {

    public final NativeAdIconCardView owner;

    public DelayedRefreshTask(NativeAdIconCardView owner) {
        this.owner = owner;
    }

    public void run() {
        owner.setAllClickable(true);
    }
}
