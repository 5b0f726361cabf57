/*
 * Runnable that re-enables clicking on the owner NativeFeedAdView by calling setClickableAll(true)
 * when run.
 */
package com.galvevia.cleanexpert;

public class ViewRefreshTask implements Runnable {

    public final NativeFeedAdView owner;

    public ViewRefreshTask(NativeFeedAdView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.setClickableAll(true);
    }
}
