package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.galvevia.cleanexpert.widget.SlideUnlockHintView;

/**
 * Repeats the slide hint's sweep: when one sweep ends, the next starts after a short pause,
 * until the animation is cancelled.
 */
public class HintAnimatorListener extends AnimatorListenerAdapter {

    public final SlideUnlockHintView view;

    public HintAnimatorListener(SlideUnlockHintView view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // onAnimationEnd also follows a cancel, so clearing the flag here stops it from scheduling
        // another sweep.
        view.animationStarted = false;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.animationStarted) {
            // Message 1 is sent after an 800 ms pause, and the view's handler starts the next
            // sweep.
            view.handler.sendEmptyMessageDelayed(1, 800);
        }
    }
}
