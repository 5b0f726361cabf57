/*
 * Image view that clips its drawing to a rounded rectangle covering the whole view.
 * setCornerRadius fills radii once, and onDraw rebuilds the clip path from it on every pass, so it
 * relies on setCornerRadius having run first.
 */
package com.galvevia.cleanexpert.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {
    public float[] radii;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setCornerRadius(int radius) {
        // Eight entries give an x and a y radius for each of the four corners, and all of them get
        // the same pixel value.
        radii = new float[8];
        radii[0] = dpToPx(radius);
        radii[1] = dpToPx(radius);
        radii[2] = dpToPx(radius);
        radii[3] = dpToPx(radius);
        radii[4] = dpToPx(radius);
        radii[5] = dpToPx(radius);
        radii[6] = dpToPx(radius);
        radii[7] = dpToPx(radius);
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 8 dp at density 2.75 gives 22.0 + 0.5, which the cast
        // truncates to 22.
        return (int) (dp * density + 0.5f);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        int w = this.getWidth();
        int h = this.getHeight();

        // Set up the rounded rectangle
        path.addRoundRect(new RectF(0, 0, w, h), radii, Path.Direction.CW);

        // The clip is set before super.onDraw so that the image itself, not only what is drawn
        // later, follows the rounded corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
