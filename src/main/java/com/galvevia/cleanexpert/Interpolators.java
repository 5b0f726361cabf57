/*
 * Holds one shared instance of each timing curve so animations reuse them rather than allocating
 * new ones.
 */
package com.galvevia.cleanexpert;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class Interpolators {

    /**
     * Maps t to t, giving constant speed.
     */
    public static final TimeInterpolator LINEAR = new LinearInterpolator();
    public static final TimeInterpolator FAST_OUT_SLOW_IN = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN = new LinearOutSlowInInterpolator();
    /**
     * With its default factor of 1.0, DecelerateInterpolator maps t to 1 minus (1 minus t)
     * squared, so 0.5 gives 0.75.
     */
    public static final TimeInterpolator DECELERATE = new DecelerateInterpolator();

}
