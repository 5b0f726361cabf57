/*
 * Draws three concentric circles at the loader's centre, each growing from nothing to full size
 * while fading out, so the loader shows a repeating ripple. createAnimators starts two endless,
 * linear, one-second animators per circle, one for scale and one for alpha, with start delays 200
 * ms apart. Their update listeners write into the scales and alphas arrays and then call
 * invalidateLoader. drawDots reads those two arrays on each pass, and they are the only state the
 * two methods share.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * 渐变
 */

public class AlphaScaleDots extends AbstractLoader {

    /**
     * Index i belongs to the i-th circle. Until a delayed animator first fires, its slot keeps 1
     * and 255, so circle 2 draws full-size and opaque for its first 400 ms.
     */
    public float[] scales = new float[]{1, 1, 1}; //缩放值
    public int[] alphas = new int[]{255, 255, 255}; //透明
    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        // A start delay applies only to the first run and repeats follow at once, so the 0/200/400
        // ms offsets persist as a fixed phase lag between the circles.
        long[] delay = new long[]{0, 200, 400};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            //缩放
            ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(0, 1);
            scaleValueAnimator.setInterpolator(new LinearInterpolator());
            scaleValueAnimator.setDuration(1000);
            scaleValueAnimator.setRepeatCount(-1);
            scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateLoader();
                }
            });

            scaleValueAnimator.setStartDelay(delay[i]);
            scaleValueAnimator.start();


            //透明
            ValueAnimator alphaValueAnimator = ValueAnimator.ofInt(255,0);
            alphaValueAnimator.setInterpolator(new LinearInterpolator());
            alphaValueAnimator.setDuration(1000);
            alphaValueAnimator.setRepeatCount(-1);
            alphaValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidateLoader();
                }
            });

            alphaValueAnimator.setStartDelay(delay[i]);
            alphaValueAnimator.start();

            animatorList.add(scaleValueAnimator);
            animatorList.add(alphaValueAnimator);

        }

        return animatorList;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        float radius;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(alphas[i]);
            canvas.save();
            // Pivoting the scale on the centre keeps each circle centred. For example, width 100
            // gives radius 46, which is drawn at 23 when the scale is 0.5.
            canvas.scale(scales[i],scales[i],getLoaderWidth()/2,getLoaderHeight()/2);
            radius = getLoaderWidth() / 2 - 4;
            canvas.drawCircle(getLoaderWidth() / 2, getLoaderHeight() / 2, radius, paint);
            canvas.restore();
        }
    }
}
