/*
 * Copies the bottom mandatory system-gesture inset from each insets pass onto the host view's
 * behavior, asks it to update, and returns the insets unchanged for further dispatch.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class GestureInsetsListener implements OnApplyWindowInsetsListener {
    public final InsetsHost owner;
    public final InsetsInfo insetsInfo;

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        InsetsHost host = this.owner;
        int top = insetsInfo.top;
        // The owner must be an InsetsHostView, or this cast throws ClassCastException.
        InsetsHostView hostView = (InsetsHostView) host;
        hostView.behavior.gestureInsetBottom = insets.getMandatorySystemGestureInsets().bottom;
        hostView.behavior.updateInsets(false);
        return insets;
    }

    public GestureInsetsListener(InsetsHost owner, InsetsInfo insetsInfo) {
        this.owner = owner;
        this.insetsInfo = insetsInfo;
    }
}
