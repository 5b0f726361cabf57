/*
 * Draws three dots in a row that swell and shrink together while the inherited view turns.
 * createAnimators starts an endless one-second scale animator (0.5 to 1 to 0.5) whose listener
 * stores scale. It also starts an ObjectAnimator that drives the "rotation" property of the
 * inherited view field from 0 to 360 degrees each second. drawDots applies the one shared scale to
 * all three dots.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧烈的脉冲
 */

public class TripleCirclePulse extends AbstractLoader {
    public float scale = 0.5f;
    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.5f, 1, 0.5f);
        valueAnimator.setDuration(1000);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scale = (float) animation.getAnimatedValue();
                invalidateLoader();
            }
        });
        valueAnimator.start();


        // No update listener is needed here, because the ObjectAnimator sets the property on its
        // target itself.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotation", 0, 180, 360);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatCount(-1);
        objectAnimator.start();
        animatorList.add(valueAnimator);
        animatorList.add(objectAnimator);
        return animatorList;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        // The outer dots sit three radii from the middle one. For example, width 100 gives radius
        // 10 and centres at x 20, 50 and 80.
        float radius = getLoaderWidth() / 10;
        float center_x = getLoaderWidth() / 2;
        float center_y = getLoaderHeight() / 2;

        //第一个圆点
        canvas.save();
        canvas.translate(center_x - 2 * radius - radius, center_y);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        //第二个圆点
        canvas.save();
        canvas.translate(center_x, center_y);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();

        //第三个圆点
        canvas.save();
        canvas.translate(center_x + 2 * radius + radius, center_y);
        canvas.scale(scale, scale);
        canvas.drawCircle(0, 0, radius, paint);
        canvas.restore();
    }
}
