/*
 * Close-button handler for the floating view that RedEnvelopeFloater adds. It detaches that exact
 * view from the floater's WindowManager and then fires the stored PendingIntent, if one was given.
 */
package com.galvevia.cleanexpert;

import android.app.PendingIntent;
import android.view.View;

public final class FloatingCloseListener implements View.OnClickListener {
    public final RedEnvelopeFloater manager;
    public final View view;
    public final PendingIntent pendingIntent;

    public FloatingCloseListener(RedEnvelopeFloater manager, View view, PendingIntent pendingIntent) {
        this.manager = manager;
        this.view = view;
        this.pendingIntent = pendingIntent;
    }

    @Override
    public final void onClick(View v) {
        RedEnvelopeFloater manager = this.manager;
        View view = this.view;
        PendingIntent pendingIntent = this.pendingIntent;

        if (manager.windowManager != null) {
            manager.windowManager.removeView(view);
        }

        // Sending comes after removal, so the overlay is gone even when the intent was cancelled;
        // that exception is only printed.
        if (pendingIntent != null) {
            try {
                pendingIntent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
