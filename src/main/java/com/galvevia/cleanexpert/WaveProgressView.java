/*
 * Draws a round memory gauge behind centered text: a circle that shifts from green toward red as
 * memory use rises, a filled wave whose height follows usage, and the percentage. refreshLevel
 * reads usage, sets the colors and level, then zeroes viewHeight so the next onDraw rebuilds
 * paints and wave geometry from the current size. scrollWave shifts the wave left every 20 ms and
 * keeps re-posting itself; it is first started from a draw. The view always measures as a viewSize
 * square, so viewSize must be set before layout.
 */
package com.galvevia.cleanexpert;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class WaveProgressView extends AppCompatTextView {
    public int waveX;
    public int waveY;
    public Paint circlePaint;
    public Paint wavePaint;
    public Paint maskPaint;
    public int viewHeight;
    public int[] waveWidths;
    public int waveLength;
    public int[] waveAmplitudes;
    public int scrollStep;
    /**
     * The wave's top sits at height × waterLevel from the top, so the filled part below it is
     * usage × height; for example, 70% usage gives 0.3 and a wave 30% of the way down.
     */
    public float waterLevel = 0.5f; // 水位
    public int waveColor = 0xff00ff71; // 波浪颜色
    public int startColor = 0xff24d975;
    public int endColor = 0xffff4040;
    /**
     * refreshLevel copies this into waveColor, replacing the initial wave color.
     */
    public int baseColor = 0x5affffff;
    public int circleColor = 0xff24d975;
    /**
     * Used as both measured width and height; while it is 0 the view measures as 0×0.
     */
    public int viewSize;
    public int viewWidth;

    public WaveProgressView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(12);
        refreshLevel(true);
    }


    public void refreshLevel(boolean showText) {
        float level = ActivityTracker.getMemoryUsage(getContext());
        waterLevel = 1 - level;
        waveColor = baseColor;
        float fraction;
        // Usage up to 0.5 keeps startColor, 0.75 or more gives endColor, and values between blend
        // linearly; for example, 0.6 gives (0.6 − 0.5) / 0.25 = 0.4.
        if (level <= 0.5) {
            fraction = 0;
        } else if (level >= 0.75) {
            fraction = 1;
        } else {
            fraction = (level - 0.5f) / 0.25f;
        }


        ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        Object evaluate = argbEvaluator.evaluate(fraction, startColor, endColor);
        circleColor = (Integer) evaluate;

        // Forces onDraw to rebuild paints, geometry and waveY so the new level and colors take
        // effect.
        viewHeight = 0;
        invalidate();
        String text;
        if (showText) {
            // The int cast truncates, so usage 0.678 shows as 67%.
            text = MapUtils.concat(new StringBuilder(), (int) (level * 100), "%");
        } else {
            text = "";
        }
        setText(text);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // viewHeight 0 marks cached state as stale; refreshLevel and onSizeChanged set it.
        if (viewHeight == 0) { // 初始化
            // viewWidth stays 0 until a rebuild sees a nonzero width, which keeps later rebuilds
            // from starting a second scroll loop.
            if (viewWidth == 0) {
                scrollWave();
            }
            viewHeight = getHeight();
            viewWidth = getWidth();
            waveX = 0;
            waveY = (int) (viewHeight * waterLevel);

            circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setColor(circleColor);
            circlePaint.setStyle(Paint.Style.FILL);

            wavePaint = new Paint();
            wavePaint.setAntiAlias(true);
            wavePaint.setColor(waveColor);
            wavePaint.setStyle(Paint.Style.FILL);
            maskPaint = new Paint();
            maskPaint.setAntiAlias(true);
            maskPaint.setColor(circleColor);
            maskPaint.setStyle(Paint.Style.FILL);
            // 计算各部分波长
            circlePaint.setStrokeWidth(0);
            waveLength = 0;
            float percent = waterLevel;
            // Amplitude peaks at half level and falls to 0 when empty or full; for example,
            // waterLevel 0.3 gives 0.6 and 0.8 gives 0.4.
            float amplitudeScale = percent > 0.5 ? (1 - percent) * 2 : percent * 2;
            // Each segment's width is a share of the view width, and the alternating amplitude
            // signs make the curve rise and fall.
            float[] widthFractions = {0.35F, 0.2F, 0.45F, 0.6F};
            float[] amplitudeFractions = {0.15F, -0.12F, 0.2F, -0.25F};
            waveWidths = new int[4];
            waveAmplitudes = new int[4];
            for (int index = 0; index < widthFractions.length; index++) {
                waveWidths[index] = (int) (viewWidth * widthFractions[index]);
                // Example for a 200 px view at scale 0.6: the first segment is 70 px wide with
                // amplitude (int)(200 × 0.15 × 0.6) = 18 px.
                waveAmplitudes[index] = (int) (viewHeight * amplitudeFractions[index] * amplitudeScale);
                waveLength = waveLength + waveWidths[index];
            }
            // waveLength ends as the four widths plus the first two again; for a 200 px view that
            // is 320 + 70 + 40 = 430 px.
            waveLength += waveWidths[0];
            waveLength = waveLength + waveWidths[1];
            // Pixels moved per 20 ms tick, for example 4 px on a 200 px view; integer division
            // gives 0 below 50 px, so the wave stays still.
            scrollStep = viewWidth / 50;
        }
        Path circlePath = new Path();
        // Everything below is clipped to the inscribed circle, which relies on the square size
        // that onMeasure sets.
        circlePath.addCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, Path.Direction.CW);
        canvas.clipPath(circlePath);
        float left = 0 / 2.0f;
        float top = 0 / 2.0f;
        float right = viewWidth - 0 / 2.0f;
        float bottom = viewHeight - 0 / 2.0f;
        float radius = viewWidth / 2.0f;
        float startAngle = 180, sweepAngle = -359;
        Path maskPath = new Path();
        maskPath.moveTo(0, radius);
        maskPath.lineTo(0, 0);
        maskPath.lineTo(viewWidth, 0);
        maskPath.lineTo(viewWidth, viewHeight);
        maskPath.lineTo(0, viewHeight);
        maskPath.lineTo(0, radius);
        // The bounds run clockwise and the −359° arc runs counter-clockwise, so under the default
        // winding fill they cancel inside the circle and the mask covers only the area outside it.
        maskPath.arcTo(new RectF(left, top, right, bottom), startAngle, sweepAngle, true);
        maskPath.close();

        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2, circlePaint);

        // 绘制波浪
        Path wavePath = new Path();
        // The curve starts at waveX, which is zero or negative, and is closed through the
        // bottom-right and bottom-left corners so the area under it is filled.
        wavePath.moveTo(waveX, waveY);
        for (int index = 0; index < waveWidths.length; index++) {
            // rQuadTo is relative: the control point is at (w, amplitude) and the end is at (2w,
            // 0), so each segment spans twice its width and returns to waveY.
            wavePath.rQuadTo(waveWidths[index], waveAmplitudes[index], waveWidths[index] << 1, 0);
        }
        // Two extra segments repeat the first two so the curve still reaches the right edge while
        // waveX is shifted left.
        wavePath.rQuadTo(waveWidths[0], waveAmplitudes[0], waveWidths[0] << 1, 0);
        wavePath.rQuadTo(waveWidths[1], waveAmplitudes[1], waveWidths[1] << 1, 0);
        wavePath.lineTo(viewWidth, viewHeight);
        wavePath.lineTo(0, viewHeight);
        wavePath.lineTo(waveX, waveY);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);

        canvas.drawPath(maskPath, maskPaint);

        // The text is drawn last, over the circle and the wave.
        super.onDraw(canvas);

    }

    public final void scrollWave() {
        //两个波的偏移距离
        waveX -= scrollStep;
        // Posted on the view: while it is detached the next step waits, and runs once it is back.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollWave();
            }
        }, 20);
        // Each tick requests a redraw so onDraw uses the new waveX.
        invalidate();

        // Resets once the shift reaches waveLength plus the view width, for example 430 + 200 =
        // 630 px on a 200 px view, which restarts the pattern.
        if (-waveX >= waveLength + viewWidth + 0 * 1.2f) {
            waveX = 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's constraints entirely.
        setMeasuredDimension(viewSize, viewSize);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A new size makes the cached geometry stale, so the next draw rebuilds it from getWidth
        // and getHeight.
        viewHeight = 0;
        invalidate();
    }
}
