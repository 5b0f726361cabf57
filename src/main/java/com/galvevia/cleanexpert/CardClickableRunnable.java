package com.galvevia.cleanexpert;

/**
 * Re-enables a native card's clickable areas when run, after its click delay.
 */
public class CardClickableRunnable implements Runnable {
    public final NativeAdCardView card;

    public CardClickableRunnable(NativeAdCardView card) {
        this.card = card;
    }

    /**
     * The card stays reachable from this runnable until it runs.
     */
    @Override
    public void run() {
        card.setAllClickable(true);
    }
}
