/*
 * Runs once the fragment's intro animation finishes: it clears the "open_first" preference and
 * posts an OverlayDelayedTask on the fragment's overlay view to run three seconds later.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

public class AnimatorEndListener extends AnimatorListenerAdapter {
    public final HomeFragment fragment;
    public final ObjectAnimator animator;

    public AnimatorEndListener(HomeFragment homeFragment, ObjectAnimator objectAnimator) {
        fragment = homeFragment;
        animator = objectAnimator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        DeviceUtil.putBooleanPref("open_first", false);
        fragment.overlayView.postDelayed(new OverlayDelayedTask(this), 3000L);
        // Removes this listener as well, so a later run of the same animator does not repeat these
        // steps.
        animator.removeAllListeners();
    }
}
