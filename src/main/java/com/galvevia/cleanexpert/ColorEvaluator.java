/*
 * Evaluator that blends two packed ARGB ints for color animations: it unpacks each byte to the
 * range 0 to 1, raises red, green and blue to the power 2.2 while leaving alpha linear, blends in
 * that space through MapUtils.lerp, then raises the results to 1/2.2 and repacks them.
 */
package com.galvevia.cleanexpert;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

public class ColorEvaluator implements TypeEvaluator {


    /**
     * The class keeps no state, so this single instance can be shared by any number of animators.
     */
    public static final ColorEvaluator instance = new ColorEvaluator();

    @NonNull
    @Override
    public Object evaluate(float fraction, Object startValue, Object endValue) {
        Integer startInt = (Integer) startValue;
        float startA = ((startInt >> 24) & 0xff) / 255.0f;
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255.0f, 2.2);
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255.0f, 2.2);
        float startB = (float) Math.pow(((startInt >> 0) & 0xff) / 255.0f, 2.2);

        Integer endInt = (Integer) endValue;
        float endA = ((endInt >> 24) & 0xff) / 255.0f;
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255.0f, 2.2);
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255.0f, 2.2);
        float endB = (float) Math.pow(((endInt >> 0) & 0xff) / 255.0f, 2.2);

        // Interpolate in the gamma 2.2 color space
        startA = MapUtils.lerp(endA, startA, fraction, startA);
        startR = MapUtils.lerp(endR, startR, fraction, startR);
        startG = MapUtils.lerp(endG, startG, fraction, startG);
        startB = MapUtils.lerp(endB, startB, fraction, startB);

        // Convert back to 8-bit
        int red = Math.round((float) Math.pow(startR, 1.0 / 2.2) * 255.0f) << 16;
        int green = Math.round((float) Math.pow(startG, 1.0 / 2.2) * 255.0f) << 8;
        int blue = Math.round((float) Math.pow(startB, 1.0 / 2.2) * 255.0f);
        // Alpha returns to the top byte with no gamma step; a color byte of 128 becomes 0.502,
        // about 0.218 in the blend space, and comes back as 128 when unchanged.
        return (Math.round(startA * 255.0f) << 24) | red | green
                | blue;
    }


}
