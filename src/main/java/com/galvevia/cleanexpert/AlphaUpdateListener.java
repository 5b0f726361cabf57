/*
 * Copies each frame's animated value from a ValueAnimator onto the alpha of the delegate's icon
 * view, so the icon fades while the animator runs.
 */
package com.galvevia.cleanexpert;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

public class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final IconFadeDelegate host;
    public AlphaUpdateListener(IconFadeDelegate paramDelegate) {
        this.host = paramDelegate;
    }
    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast needs a float animator, such as one from ValueAnimator.ofFloat; any other value
        // type throws ClassCastException here.
        float animatedFraction = ((Float)animation.getAnimatedValue()).floatValue();
        this.host.iconView.setAlpha(animatedFraction);
    }
}
