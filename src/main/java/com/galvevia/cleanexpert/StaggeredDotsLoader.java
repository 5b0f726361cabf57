/*
 * Draws three dots in a row whose size and opacity pulse, with the middle dot moving opposite the
 * outer two. For each dot, createAnimators starts an endless 700 ms scale animator (1 to 0.75 to
 * 1) and an alpha animator (255 to 51 to 255) with the same delay. Their listeners fill scales and
 * alphas, and drawDots reads both arrays on each pass.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * 浪潮波
 */

public class StaggeredDotsLoader extends AbstractLoader {

    public float[] scales = new float[]{1, 1, 1}; //缩放值
    public int[] alphas = new int[]{255, 255, 255}; //透明度

    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();

        // The outer dots wait 350 ms, half of the 700 ms cycle, so they stay in step with each
        // other and half a cycle behind the middle dot.
        int[] delay = new int[]{350, 0, 350};
        for (int i = 0; i < 3; i++) {
            final int index = i;
            //缩放
            ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(1, 0.75f, 1);
            scaleValueAnimator.setDuration(700);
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

            //透明度
            ValueAnimator alphaValueAnimator = ValueAnimator.ofInt(255, 51, 255);
            alphaValueAnimator.setDuration(700);
            alphaValueAnimator.setRepeatCount(-1);
            alphaValueAnimator.setStartDelay(delay[i]);
            alphaValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    alphas[index] = (int) animation.getAnimatedValue();
                    invalidateLoader();
                }
            });
            alphaValueAnimator.start();

            animatorList.add(scaleValueAnimator);
            animatorList.add(alphaValueAnimator);

        }

        return animatorList;
    }

    @Override
    public void drawDots(Canvas canvas, Paint paint) {
        float margin = 4;
        // The radius comes from the width alone. For example, width 100 gives radius 15.33 and
        // centres at 15.33, 50 and 84.67, so at full scale the outer dots touch both edges.
        float radius = (getLoaderWidth() - margin*2) / 6;
        float center_x = (getLoaderWidth() / 2) - (2 * radius + margin);
        float center_y = getLoaderHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            canvas.translate(center_x + i * 2 * radius + i * margin, center_y);//画布移动到点的坐标
            canvas.scale(scales[i], scales[i]);
            // The shared paint keeps the last dot's alpha after this method returns.
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0,0, radius, paint);
            canvas.restore();
        }
    }
}
