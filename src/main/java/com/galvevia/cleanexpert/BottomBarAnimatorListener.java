/*
 * Animation listener bound to a BottomAppBar; only the start callback is overridden.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomBarAnimatorListener extends AnimatorListenerAdapter {

    public final BottomAppBar bar;

    public BottomBarAnimatorListener(BottomAppBar bottomBar) {
        super();
        bar = bottomBar;
    }
    @Override
    public void onAnimationStart(Animator animation) {
        throw null;
    }
}
