package com.galvevia.cleanexpert;

import android.view.View;

/**
 * Takes away the first-open overlay of the home screen once it has been shown for a while.
 */
public class OverlayDelayedTask implements Runnable {
    public final AnimatorEndListener listener;

    public OverlayDelayedTask(AnimatorEndListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // GONE also frees the overlay's layout space; the fragment is reached through the animator
        // listener.
        listener.fragment.overlayView.setVisibility(View.GONE);
    }
}
