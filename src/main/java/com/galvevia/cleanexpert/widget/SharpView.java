/*
 * Fixed-size view that fills a small upward-pointing triangle in a color from resources. The
 * constructor sets the size, paint and path once. onMeasure reports that size whatever the parent
 * offers, and onDraw rebuilds the triangle in the reused path.
 */
package com.galvevia.cleanexpert.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.R;

public class SharpView extends View {

    public Path path;
    public Paint paint;

    public int width;
    public int height;

    public Context context;

    public SharpView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, -1);
        this.context = context;
        // Square of 10 dp. If that converts to 30 px, the base runs along y = 30 and the apex
        // lands at (15, 0).
        this.width = this.height = DeviceUtil.dipToPx(context, 10.0f);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(ContextCompat.getColor(this.context, R.color.colorImeBg));
        this.paint.setStyle(Paint.Style.FILL);
        this.path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Resetting first keeps repeated draws from appending a second triangle to the reused
        // path.
        this.path.reset();
        this.path.moveTo(0, height);
        this.path.lineTo(width, height);
        this.path.lineTo(this.width / 2f, 0);
        this.path.close();
        canvas.drawPath(this.path, this.paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.setMeasuredDimension(this.width, this.height);
    }
}
