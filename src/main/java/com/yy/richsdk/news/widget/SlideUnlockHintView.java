package com.yy.richsdk.news.widget;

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

import com.galvevia.cleanexpert.DisplayUtil;
import com.galvevia.cleanexpert.SlideAnimatorListener;
import com.galvevia.cleanexpert.SlideTouchListener;
import com.galvevia.cleanexpert.StyleableIds;

public class SlideUnlockHintView extends View {
    public static final float[] GRADIENT_POSITIONS = new float[]{
            0, 0.3F, 1
    };
    public static final int[] GRADIENT_COLORS = new int[]{
            0xE6000000, 0X30000000, 0X30000000
    };

    public Paint paint;
    public int viewWidth;
    public int viewHeight;

    public Path[] arrowPaths;
    public int shimmerWidth;
    public Shader gradientShader;
    public Matrix matrix;
    public int textX = 0, textY = 0;

    //arrow dot properties
    public static int strokeWidth;
    public static int dotSpacing;
    public static int defaultHeight;

    //文字相关
    public static int dotGap; //dot 和 text 的间隔
    public String text;
    public Rect textBounds;
    public Paint.FontMetrics fontMetrics;
    public static int defaultTextSize;
    public AnimationHandler animationHandler = new AnimationHandler(null);
    public static int arrowGap;
    public ValueAnimator animator;
    public boolean animationStarted;

    public SlideUnlockHintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        strokeWidth = DisplayUtil.dpToPx(1f);
        dotSpacing = DisplayUtil.dpToPx(10f);
        defaultHeight = DisplayUtil.dpToPx(18f);
        dotGap = DisplayUtil.dpToPx(8f);
        defaultTextSize = DisplayUtil.dpToPx(20f);
        arrowGap = DisplayUtil.dpToPx(14f);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        matrix = new Matrix();
        arrowPaths = new Path[3];

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1f);
        valueAnimator.setDuration(1600L);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new SlideTouchListener(this));
        valueAnimator.addListener(new SlideAnimatorListener(this));
        animator = valueAnimator;

        textBounds = new Rect();

        //文字

        paint.setStyle(Paint.Style.FILL);
        if (attrs == null) {
            paint.setTextSize(DisplayUtil.dpToPx(20.0f));
            paint.setColor(Color.BLACK);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SlideUnlockHintView);
            text = typedArray.getString(0);
            float textSize = typedArray.getDimension(2, (float) defaultTextSize);
            int textColor = typedArray.getColor(1, Color.BLACK);
            typedArray.recycle();
            paint.setTextSize(textSize);
            paint.setColor(textColor);
        }


        fontMetrics = paint.getFontMetrics();
        if (!TextUtils.isEmpty(text)) {
            paint.getTextBounds(text, 0, text.length(), textBounds);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        gradientShader.setLocalMatrix(matrix);
        paint.setShader(gradientShader);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        for (Path path : arrowPaths) {
            if (path != null) {
                canvas.drawPath(path, paint);
            }
        }
        if (textBounds.height() != 0) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(text, textX, textY, paint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != 0 || h != 0) {
            int widthTotal = textBounds.width() + dotSpacing + strokeWidth * 3;
            shimmerWidth = (widthTotal > 0 ? (dotGap + textBounds.width()) : 0);
            int xCenter = (viewWidth - shimmerWidth) / 2;
            int arrowXStart = xCenter - arrowGap;
            int arrowYStart = (viewHeight - defaultHeight) / 2;
            for (int i = 0; i < 3; i++) {
                //计算出三个箭头 对应的坐标并保存
                Path path = new Path();
                path.moveTo(arrowXStart + dotSpacing * i, arrowYStart);
                path.lineTo(arrowXStart + dotSpacing * i + dotSpacing, arrowYStart + defaultHeight / 2);
                path.lineTo(arrowXStart + dotSpacing * i, arrowYStart + defaultHeight);
                arrowPaths[i] = path;
            }
            gradientShader = new LinearGradient(arrowXStart - shimmerWidth - arrowGap, 0, arrowXStart + shimmerWidth + arrowGap, 0,
                    GRADIENT_COLORS, GRADIENT_POSITIONS, Shader.TileMode.MIRROR);
            paint.setShader(gradientShader);
            if (textBounds.width() > 0 && textBounds.height() > 0) {
                textX = arrowXStart + dotSpacing * 3 + dotGap;
                textY = (int) ((viewHeight - fontMetrics.bottom - fontMetrics.top) / 2f);
            }
        }
    }

    public final void setOffset(float value) {
        matrix.setTranslate(((shimmerWidth + arrowGap) * value) * 3, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);
        if (specModeWidth == MeasureSpec.EXACTLY) {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        } else {
            int widthTotal = dotSpacing * 3 + textBounds.width();
            viewWidth = widthTotal + (textBounds.width() > 0 ? dotGap : 0);
        }

        if (specModeHeight == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        } else {
            viewHeight = Math.max(defaultHeight, textBounds.height());
        }
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public class AnimationHandler extends Handler {
        public AnimationHandler(SlideTouchListener touchListener) {
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == 1) {
                animationStarted = true;
                if (!animator.isStarted()) {
                    animator.start();
                }

            }
        }
    }
}
