/*
 * Draws three stroked chevrons followed by optional text, with a linear gradient across both that
 * shifts as an animation runs. The constructor converts the dp sizes, reads text, size and color
 * from attributes and builds a 0-to-1 animator. onMeasure stores the size in fields, and
 * onSizeChanged uses them to lay out the chevron paths, gradient and text position. onDraw applies
 * the matrix that setProgress updates, and a message to HintHandler starts the animator. The
 * static dimension fields are shared by all instances and rewritten by each constructor.
 */
package com.galvevia.cleanexpert.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.HintAnimationUpdateListener;
import com.galvevia.cleanexpert.HintAnimatorListener;
import com.galvevia.cleanexpert.SlideHintStyleable;

public class SlideUnlockHintView extends View {
    private static final int STEP_1MS = 1;

    public static final int[] gradientColors = new int[]{
            0xe6000000, 0x30000000, 0x30000000
    };

    public static final float[] gradientPositions = new float[]{
            0, 0.3f, 1.0f
    };

    public boolean animationStarted;
    public Paint paint;
    public Path[] chevronPaths;
    public static int chevronWidth;
    public static int chevronHeight;
    public static int textPadding;
    public static int defaultTextSize;
    public Paint.FontMetrics fontMetrics;
    public String text;
    public Rect textBounds;
    public int measuredWidth;
    public int measuredHeight;
    public int textX = 0;
    public int textY = 0;
    public ValueAnimator animator;
    public Shader shader;
    public Matrix matrix;
    public static int strokeWidth;
    public Context context;
    public int gradientWidth;
    public HintHandler handler;
    public static int chevronGap;

    public SlideUnlockHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.handler = new HintHandler();

        strokeWidth = DeviceUtil.dipToPx(this.context, 1);
        chevronWidth = DeviceUtil.dipToPx(this.context, 10);
        chevronHeight = DeviceUtil.dipToPx(this.context, 18);
        textPadding = DeviceUtil.dipToPx(this.context, 8);
        defaultTextSize = DeviceUtil.dipToPx(this.context, 20);
        chevronGap = DeviceUtil.dipToPx(this.context, 14);

        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);

        this.matrix = new Matrix();
        this.chevronPaths = new Path[3];

        // Runs from 0 to 1 over 1600 ms at constant speed.
        this.animator = ValueAnimator.ofFloat(0, 1)
                .setDuration(800* 2);
        this.animator.setInterpolator(new LinearInterpolator());
        this.animator.addUpdateListener(new HintAnimationUpdateListener(this));
        this.animator.addListener(new HintAnimatorListener(this));

        this.textBounds = new Rect();
        // The fill style here only matters for the text bounds measured below. onDraw sets the
        // style again before each stroke and fill.
        this.paint.setStyle(Paint.Style.FILL);

        if (attrs == null) {
            this.paint.setTextSize(DeviceUtil.dipToPx(this.context, 20));
            this.paint.setColor(Color.BLACK);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, SlideHintStyleable.SLIDE_UNLOCK_HINT_VIEW);
            this.text = typedArray.getString(0);
            // Index 0 is the text, 1 the color and 2 the size. Size falls back to 20 dp and color
            // to black.
            float textSize = typedArray.getDimension(2, defaultTextSize);
            int textColor = typedArray.getColor(1, Color.BLACK);
            typedArray.recycle();

            this.paint.setTextSize(textSize);
            this.paint.setColor(textColor);
        }

        this.fontMetrics = this.paint.getFontMetrics();
        // Without text the bounds stay empty, which later drops the text from the width, the
        // layout and the drawing.
        if (!TextUtils.isEmpty(this.text)) {
            this.paint.getTextBounds(this.text, 0, this.text.length(), this.textBounds);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 || h != 0) {
            int textWidth = this.textBounds.width();
            // The condition sums the stroke, chevron and text widths, so with positive sizes it
            // yields textWidth + textPadding. With 200 px of text and a 16 px padding that is 216.
            this.gradientWidth = strokeWidth * 3 + chevronWidth + textWidth > 0 ? textWidth + textPadding : 0;

            // Uses the sizes stored by onMeasure. With a 276 px width and a 28 px gap, (276 - 216)
            // / 2 - 28 puts the first chevron at x = 2.
            int centerWidth = (this.measuredWidth - this.gradientWidth) / 2 - chevronGap;
            int centerHeight = (this.measuredHeight - chevronHeight) / 2;

            for(int i = 0; i < 3; ++i) {
                Path chevronPath = new Path();
                // Each chevron is a '>' one chevronWidth wide, starting where the previous one's
                // tip sits on the x axis.
                chevronPath.moveTo(centerWidth + chevronWidth * i, centerHeight);
                chevronPath.lineTo(centerWidth + chevronWidth * i + chevronWidth, centerHeight + chevronHeight / 2);
                chevronPath.lineTo(centerWidth + chevronWidth * i, centerHeight + chevronHeight);
                this.chevronPaths[i] = chevronPath;
            }

            // The gradient spans gradientWidth plus chevronGap on each side of centerWidth and
            // repeats mirrored beyond that, so shifting it leaves no uncovered edge.
            this.shader = new LinearGradient(centerWidth - this.gradientWidth - chevronGap, 0,
                                                centerWidth + this.gradientWidth + chevronGap, 0,
                                                    gradientColors,
                                                    gradientPositions,
                                                    Shader.TileMode.MIRROR);
            this.paint.setShader(this.shader);

            if (this.textBounds.width() > 0 && this.textBounds.height() > 0) {
                this.textX = centerWidth + chevronWidth * 3 + textPadding;
                // Centers the text baseline vertically: height 36 with top -19 and bottom 5 gives
                // (36 - 5 + 19) / 2 = 25.
                this.textY = (int)((this.measuredHeight - this.fontMetrics.bottom - this.fontMetrics.top) / 2.0f);
            }

        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The matrix carries the offset set by setProgress, so each draw shows the gradient at the
        // current step.
        this.shader.setLocalMatrix(this.matrix);
        this.paint.setShader(this.shader);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(strokeWidth);

        for (Path chevronPath : this.chevronPaths) {
            if (chevronPath != null) {
                canvas.drawPath(chevronPath, this.paint);
            }
        }

        // Text height is non-zero only when the constructor measured non-empty text.
        if (this.textBounds.height() != 0) {
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawText(this.text, this.textX, this.textY, this.paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        if (widthSpecMode == MeasureSpec.EXACTLY) {
            this.measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            int textWidth = this.textBounds.width();
            // The three chevrons, then the padding and the text when there is text.
            this.measuredWidth = chevronWidth * 3 + (textWidth > 0 ? textWidth + textPadding : 0);
        }

        // A wrap-content height is the taller of the chevron height and the text height.
        this.measuredHeight = heightSpecMode == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
                : Math.max(chevronHeight, this.textBounds.height());
        this.setMeasuredDimension(this.measuredWidth, this.measuredHeight);
    }

    public final void setProgress(float progress) {
        // At full progress the shift is three times gradientWidth plus chevronGap: 3 × (216 + 28)
        // = 732 px with the numbers above.
        this.matrix.setTranslate((this.gradientWidth + chevronGap) * progress * 3, 0);
    }

    public class HintHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == STEP_1MS) {
                animationStarted = true;
                // Checking isStarted lets repeated messages arrive without restarting a sweep that
                // is already running.
                if (!animator.isStarted()) {
                    animator.start();
                }
            }

        }
    }
}
