package com.galvevia.cleanexpert;

import android.animation.Animator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.List;

/**
 * Base of the loading indicators: a drawable that draws its dots with one paint and runs the
 * animators its subclass creates while started.
 */
public abstract class AbstractLoader extends Drawable implements Animatable {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public List<Animator> animators;
    /** The view that shows this loader; some loaders animate the view itself. */
    public View view;

    public AbstractLoader() {
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Creates and starts the animators; their updates call invalidateLoader. */
    public abstract List<Animator> createAnimators();

    public abstract void drawDots(Canvas canvas, Paint paint);

    public int getLoaderWidth() {
        return getBounds().width();
    }

    public int getLoaderHeight() {
        return getBounds().height();
    }

    public void invalidateLoader() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        drawDots(canvas, paint);
    }

    @Override
    public void start() {
        if (animators == null) {
            animators = createAnimators();
            return;
        }
        for (Animator animator : animators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    @Override
    public void stop() {
        if (animators != null) {
            for (Animator animator : animators) {
                animator.end();
            }
        }
    }

    @Override
    public boolean isRunning() {
        if (animators != null) {
            for (Animator animator : animators) {
                if (animator.isRunning()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
