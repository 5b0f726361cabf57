/*
 * Draws eight dots evenly spaced on a circle, each pulsing in size and opacity with a growing
 * delay, so the pulse seems to travel round the ring. For each dot, createAnimators starts an
 * endless one-second scale animator (1 to 0.4 to 1) and an alpha animator (255 to 77 to 255) with
 * the same start delay. Their listeners fill the scales and alphas arrays. drawDots places each
 * dot with getPointOnCircle and applies that dot's scale and alpha.
 */
package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CircleDotsSpinner extends AbstractLoader {

    public float[] scales = new float[]{1, 1, 1, 1, 1, 1, 1, 1}; //缩放值
    public int[] alphas = new int[]{255, 255, 255, 255, 255, 255, 255, 255}; //透明度

    @Override
    public List<Animator> createAnimators() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        // Only the first eight entries are read, one per dot. No interpolator is set, so the
        // animators use the default ease-in-out curve.
        int[] delay = new int[]{0, 120, 240, 360, 480, 600, 720, 780, 840};
        for (int i = 0; i < 8; i++) {
            final int index = i;
            //缩放
            ValueAnimator scaleValueAnimator = ValueAnimator.ofFloat(1f, 0.4f, 1f);
            scaleValueAnimator.setDuration(1000);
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
            ValueAnimator alphaValueAnimator = ValueAnimator.ofInt(255, 77, 255);
            alphaValueAnimator.setDuration(1000);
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
        // getLoaderWidth() is an int (it is passed as one below), so the division truncates: width
        // 100 gives radius 10, and width 45 gives 4.
        float radius = getLoaderWidth() / 10;
        for (int i = 0; i < 8; i++) {
            canvas.save();
            // The orbit radius is half the width minus the dot radius, so dots touch the edge at
            // full scale. The angle steps by 45°; with width 100, dot 0 sits at (90, 50) and dot 2
            // at (50, 90), because canvas y grows downward.
            Point point = getPointOnCircle(getLoaderWidth(), getLoaderHeight(), getLoaderWidth() / 2 - radius, i * Math.PI / 4);
            canvas.translate(point.posX, point.posY);//画布移动到圆的中心点
            canvas.scale(scales[i], scales[i]);
            paint.setAlpha(alphas[i]);
            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    /**
     * Returns the point at the given angle, in radians, on a circle of the given radius centred on
     * the loader. The halving of width and height uses integer division.
     */
    public Point getPointOnCircle(int loaderWidth, int loaderHeight, float radius, double angle) {
        float x = (float) (loaderWidth / 2 + radius * Math.cos(angle));
        float y = (float) (loaderHeight / 2 + radius * Math.sin(angle));
        return new Point(x, y);
    }

    /**
     * Holds one computed position. A new instance is created for every dot on every draw.
     */
    public final class Point {
        public float posX;
        public float posY;

        public Point(float x, float y) {
            posX = x;
            posY = y;
        }
    }
}
