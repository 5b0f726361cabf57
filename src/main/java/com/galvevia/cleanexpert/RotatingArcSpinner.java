/*
 * Draws a single 270° stroked arc that spins once and pulses in size every 750 ms. createAnimators
 * starts two endless animators, one for scale (1, 0.6, 0.5, 1) and one for rotation (0 to 360
 * degrees), and their listeners store scale and rotation. drawDots moves the origin to the
 * loader's centre, applies that scale and rotation, then strokes the arc around the new origin.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 旋转的圆环弧
 */

public class RotatingArcSpinner extends AbstractLoader {

    public float scale = 1;
    public float rotation;
    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();

        //缩放
        ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(1, 0.6f, 0.5f, 1);
        scaleValueAnimator.setDuration(750);
        scaleValueAnimator.setRepeatCount(-1);
        scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateLoader();
            }
        });
        scaleValueAnimator.start();


        //旋转
        ValueAnimator rotateValueAnimator = ValueAnimator.ofFloat(0, 180, 360);
        rotateValueAnimator.setDuration(750);
        rotateValueAnimator.setRepeatCount(-1);
        rotateValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidateLoader();
            }
        });
        rotateValueAnimator.start();

        animatorList.add(scaleValueAnimator);
        animatorList.add(rotateValueAnimator);

        return animatorList;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        float strokeWidth = 3;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        float center_x = getLoaderWidth() / 2;
        float center_y = getLoaderHeight() / 2;
        // The translation comes first so that the scale and rotation pivot on the centre instead
        // of the top-left corner.
        canvas.translate(center_x, center_y);
        canvas.scale(scale, scale);
        canvas.rotate(rotation);

        // The oval is inset by four stroke widths on each side; for example, width 100 gives a
        // range of -38 to 38.
        RectF oval = new RectF(0 - center_x + 4 * strokeWidth, 0 - center_y + 4 * strokeWidth, center_x + 0 - 4 * strokeWidth, center_y + 0 - 4 * strokeWidth);
        // Starting at -45° and sweeping 270° leaves a 90° gap between 225° and 315°. At rotation 0
        // this gap faces up, because canvas y grows downward.
        canvas.drawArc(oval, -45, 270, false, paint);
    }
}
