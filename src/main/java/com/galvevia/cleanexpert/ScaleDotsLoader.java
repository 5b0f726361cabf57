/*
 * Draws three dots in a row that each shrink to 30% and grow back every 750 ms, offset from each
 * other by 120 ms. createAnimators starts one endless scale animator per dot, and its listener
 * fills scales. drawDots reads scales to size each dot about its own centre.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class ScaleDotsLoader extends AbstractLoader {

    public float[] scales = new float[]{1, 1, 1}; //缩放值

    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animators = new ArrayList<>();
        // These delays apply to the first run only. Each slot stays at 1 until its animator
        // starts.
        int[] delay = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(1, 0.3f, 1);
            scaleValueAnimator.setDuration(750);
            scaleValueAnimator.setRepeatCount(-1);
            scaleValueAnimator.setStartDelay(delay[i]);
            scaleValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scales[index] = (float) animation.getAnimatedValue();
                    invalidateLoader();
                }
            });
            scaleValueAnimator.start();
            animators.add(scaleValueAnimator);
        }
        return animators;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        float margin = 4;
        // Three diameters plus two 4-unit gaps fill the shorter side. For example, a 100×60 loader
        // gives radius 8.67 and dot centres at 28.67, 50 and 71.33.
        float radius = (Math.min(getLoaderWidth(), getLoaderHeight()) - margin*2) / 6;
        float center_x = (getLoaderWidth() / 2) - (2 * radius + margin);
        float center_y = getLoaderHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(center_x + i * 2 * radius + i * margin, center_y);//画布移动到点的坐标
            canvas.scale(scales[i], scales[i]);
            canvas.drawCircle(0,0, radius, paint);
            canvas.restore();
        }
    }


}
