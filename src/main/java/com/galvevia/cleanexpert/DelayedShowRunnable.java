/*
 * Runnable that calls setAllClickable(true) on its NativeAdIconCardView when run, turning the
 * card's clickable state back on.
 */
package com.galvevia.cleanexpert;

public class DelayedShowRunnable implements Runnable {
    public final NativeAdIconCardView host;

    public DelayedShowRunnable(NativeAdIconCardView host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.setAllClickable(true);
    }
}
