/*
 * Positions, scales, colors and draws one piece of text so it can move between a collapsed
 * rectangle and an expanded rectangle inside a host view. Setters store new inputs and call
 * recalculate. Once the view has a non-zero size, recalculate lays the text out at the expanded
 * size and then at the collapsed size to find each end position, and finally rebuilds the layout
 * at the current size. calculateInterpolatedState mixes both ends for one fraction into
 * currentLeft, currentTop, the paint color, the shadow and the alphas, and draw paints textLayout
 * from that state. The public bounds rectangles must be filled, and updateBoundsValidity called,
 * before draw paints anything.
 */
package com.galvevia.cleanexpert;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.math.MathUtils;
import androidx.core.text.TextDirectionHeuristicsCompat;
import androidx.core.util.Preconditions;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class CollapsingTextHelper {

    /**
     * Host view. Its size gates recalculate, it is invalidated after each change, and its context
     * loads text appearances.
     */
    public final View view;
    /**
     * Written only by updateBoundsValidity; while false, draw paints nothing.
     */
    public boolean boundsValid;
    /**
     * Gravity places the text inside this rectangle at the collapsed end; its width is the base
     * layout width for every size other than the expanded one.
     */
    @NonNull
    public final Rect collapsedBounds;
    /**
     * Rectangle for the expanded end; its width is the layout width when laying out at the
     * expanded size.
     */
    @NonNull
    public final Rect expandedBounds;
    /**
     * Filled by calculateInterpolatedState on each fraction change.
     */
    @NonNull
    public final RectF currentBounds;
    /**
     * Kept within 0..1 by setExpansionFraction; blendColors makes 0 give the collapsed color and 1
     * the expanded color.
     */
    public float expansionFraction;
    @Nullable
    public CharSequence text;
    /**
     * End-ellipsized copy of the text at the expanded size, made in recalculate; drawn as the
     * fading first line in multi-line mode.
     */
    public CharSequence displayText;
    /**
     * Text held by the current textLayout. Null forces calculateLayout to rebuild, and draw paints
     * nothing while it is null.
     */
    @Nullable
    public CharSequence layoutText;
    @Nullable
    public Bitmap textureBitmap;
    public float expandedTop;
    public float collapsedTop;
    public float expandedLeft;
    public float collapsedLeft;
    public float currentLeft;
    public float currentTop;
    /**
     * Both sizes start at 15 in the constructor and are replaced only by a text appearance with a
     * non-zero size.
     */
    public float expandedTextSize;
    public float collapsedTextSize;
    /**
     * Size textPaint and textLayout were last built with; compared in calculateLayout to decide
     * whether a rebuild is needed.
     */
    public float currentTextSize;

    /**
     * Canvas scale applied in draw, so a size between the two ends reuses the collapsed layout; 1
     * when no scaling is needed.
     */
    public float textScale;
    public Typeface currentTypeface;
    public Typeface expandedTypeface;
    public Typeface collapsedTypeface;
    /**
     * Set by calculateLayout from the text's first strong character; when true the layout is
     * limited to one line.
     */
    public boolean isRtl;
    /**
     * Scratch paint for measuring, so the size and typeface of textPaint are not disturbed.
     */
    @NonNull
    public final TextPaint tmpPaint;
    @NonNull
    public final TextPaint textPaint;
    /**
     * Either interpolator may be null, in which case lerpValue uses the raw fraction.
     */
    public TimeInterpolator textSizeInterpolator;
    public TimeInterpolator positionInterpolator;
    public int collapsedTextGravity = Gravity.CENTER_VERTICAL;
    public int expandedTextGravity = Gravity.CENTER_VERTICAL;
    /**
     * Both alphas are used only by the multi-line branch of draw.
     */
    public float expandedAlpha;
    public float collapsedAlpha;
    /**
     * Values above 1 take effect only for left-to-right text.
     */
    public int maxLines = 1;
    /**
     * Forces the next calculateLayout with a positive width to rebuild; cleared there.
     */
    public boolean pendingRecalculate;
    /**
     * Left edge of the first line in the collapsed layout, recorded by recalculate for draw.
     */
    public float firstLineLeft;
    public float collapsedShadowDx;
    public float collapsedShadowDy;
    public float collapsedShadowRadius;
    public float expandedShadowDx;
    public float expandedShadowDy;
    public float expandedShadowRadius;
    public ColorStateList expandedTextColor;
    public ColorStateList collapsedTextColor;
    public ColorStateList expandedShadowColor;
    public ColorStateList collapsedShadowColor;
    public CancelableFontCallback expandedFontCallback;
    public CancelableFontCallback collapsedFontCallback;
    public StaticLayout textLayout;
    /**
     * State set passed to setState; while null, getCurrentColor uses each list's default color.
     */
    public int[] currentColors;

    /**
     * tmpPaint is copied from textPaint here, so it starts with the same flags.
     */
    public CollapsingTextHelper(View view) {
        this.view = view;
        textPaint = new TextPaint(129);
        tmpPaint = new TextPaint(textPaint);
        collapsedBounds = new Rect();
        expandedBounds = new Rect();
        currentBounds = new RectF();
        collapsedTextSize = 15.0F;
        expandedTextSize = 15.0F;
    }

    /**
     * Applies the interpolator to the fraction when one is given, then hands both endpoints and
     * that fraction to MapUtils.lerp.
     */
    public static float lerpValue(float startValue, float endValue, float fraction, @Nullable TimeInterpolator interpolator) {
        float fractionV = fraction;
        if (interpolator != null) {
            fractionV = interpolator.getInterpolation(fractionV);
        }
        TimeInterpolator linear = Interpolators.LINEAR;
        return MapUtils.lerp(endValue, startValue, fractionV, startValue);
    }

    /**
     * Mixes each ARGB channel separately, weighting i2 by f and i by 1 - f and truncating the
     * result. For example, opaque black with opaque white at f = 0.25 gives red 255 * 0.25 =
     * 63.75, stored as 63.
     */
    public static int blendColors(int i, int i2, float f) {
        float f2 = 1.0F - f;
        return Color.argb((int) (((float) Color.alpha(i)) * f2 + ((float) Color.alpha(i2)) * f), (int) (((float) Color.red(i)) * f2 + ((float) Color.red(i2)) * f), (int) (((float) Color.green(i)) * f2 + ((float) Color.green(i2)) * f), (int) (f2 * ((float) Color.blue(i)) + f * ((float) Color.blue(i2))));
    }

    /**
     * Compares the edges in the order left, top, right, bottom.
     */
    public static boolean isRectEqual(@NonNull Rect rect, int i, int i2, int i3, int i4) {
        return rect.left == i && rect.top == i2 && rect.right == i3 && rect.bottom == i4;
    }

    /**
     * A null list yields 0, which is fully transparent. Otherwise the color is looked up for
     * currentColors, falling back to 0 when no state matches, or the list's default color is used
     * when no state set has been given.
     */
    @ColorInt
    public final int getCurrentColor(@Nullable ColorStateList colorStateList) {
        if (colorStateList == null) {
            return 0;
        }
        int[] iArr = currentColors;
        return iArr != null ? colorStateList.getColorForState(iArr, 0) : colorStateList.getDefaultColor();
    }

    /**
     * Recycles the bitmap and drops the reference so the recycled bitmap cannot be drawn again.
     */
    public final void clearBitmap() {
        if (textureBitmap != null) {
            textureBitmap.recycle();
            textureBitmap = null;
        }
    }

    /**
     * Requires a positive width and height in both rectangles. Call it after changing either
     * public rectangle, because draw checks only the stored flag.
     */
    public void updateBoundsValidity() {
        this.boundsValid = expandedBounds.width() > 0 && expandedBounds.height() > 0 && collapsedBounds.width() > 0 && collapsedBounds.height() > 0;
    }

    /**
     * Equal non-null text returns early. Null always passes through, clearing the layout text and
     * recalculating even when the text was already null.
     */
    public void setText(@Nullable CharSequence charSequence) {
        if (charSequence != null) {
            if (TextUtils.equals(this.text, charSequence))
                return;
        }
        this.text = charSequence;
        layoutText = null;
        clearBitmap();
        recalculate();
    }

    public void setExpandedTextGravity(int gravity) {
        if (expandedTextGravity != gravity) {
            expandedTextGravity = gravity;
            recalculate();
        }
    }

    public void setCollapsedTextGravity(int gravity) {
        if (collapsedTextGravity != gravity) {
            collapsedTextGravity = gravity;
            recalculate();
        }
    }

    /**
     * The lists are compared by identity, so a different but equal instance still triggers
     * recalculate.
     */
    public void setExpandedTextColor(ColorStateList colors) {
        if (expandedTextColor != colors) {
            expandedTextColor = colors;
            recalculate();
        }
    }

    /**
     * Color, size and shadow color are copied only when the appearance defines them, with a size
     * of 0 meaning none. The shadow offsets and radius are always overwritten. Any earlier font
     * request is marked cancelled before a new one starts, and recalculate runs at once with the
     * current typeface until a font arrives.
     */
    public void setExpandedTextAppearance(int resId) {
        Context context = view.getContext();
        TextAppearance textAppearance = new TextAppearance(context, resId);
        if (textAppearance.textColor != null) {
            this.expandedTextColor = textAppearance.textColor;
        }
        if (textAppearance.textSize != 0.0F) {
            this.expandedTextSize = textAppearance.textSize;
        }
        if (textAppearance.shadowColor != null) {
            this.expandedShadowColor = textAppearance.shadowColor;
        }
        this.expandedShadowDx = textAppearance.shadowDx;
        this.expandedShadowDy = textAppearance.shadowDy;
        this.expandedShadowRadius = textAppearance.shadowRadius;
        if (this.expandedFontCallback != null) {
            this.expandedFontCallback.cancelled = true;
        }

        CancelableFontCallback.ApplyFont applyFont = new CancelableFontCallback.ApplyFont() {
            @Override
            public void apply(Typeface typeface) {
                // When a font arrives, the active request is marked cancelled, and the text is
                // recalculated only if the typeface actually changed.
                CollapsingTextHelper helper = CollapsingTextHelper.this;
                if (helper.expandedFontCallback != null) {
                    helper.expandedFontCallback.cancelled = true;
                }
                boolean changed = true;
                if (helper.expandedTypeface != typeface) {
                    helper.expandedTypeface = typeface;
                } else {
                    changed = false;
                }
                if (changed) {
                    helper.recalculate();
                }
            }
        };

        // The appearance's typeface is prepared before it is read and passed to the callback as
        // the fallback font.
        textAppearance.ensureTypeface();
        Typeface fallbackFont = textAppearance.typeface;
        this.expandedFontCallback = new CancelableFontCallback(applyFont, fallbackFont);

        textAppearance.fetchFont(view.getContext(), this.expandedFontCallback);
        recalculate();
    }

    /**
     * Same steps as setExpandedTextAppearance, applied to the collapsed fields and the collapsed
     * font request.
     */
    public void setCollapsedTextAppearance(int resId) {
        Context context = this.view.getContext();
        TextAppearance textAppearance = new TextAppearance(context, resId);
        if (textAppearance.textColor != null) {
            collapsedTextColor = textAppearance.textColor;
        }
        if (textAppearance.textSize != 0.0F) {
            collapsedTextSize = textAppearance.textSize;
        }
        if (textAppearance.shadowColor != null) {
            collapsedShadowColor = textAppearance.shadowColor;
        }
        collapsedShadowDx = textAppearance.shadowDx;
        collapsedShadowDy = textAppearance.shadowDy;
        collapsedShadowRadius = textAppearance.shadowRadius;
        if (collapsedFontCallback != null) {
            collapsedFontCallback.cancelled = true;
        }

        CancelableFontCallback.ApplyFont applyFont = new CancelableFontCallback.ApplyFont() {
            @Override
            public void apply(Typeface typeface) {
                CollapsingTextHelper helper = CollapsingTextHelper.this;
                if (helper.collapsedFontCallback != null) {
                    helper.collapsedFontCallback.cancelled = true;
                }
                boolean changed = true;
                if (helper.collapsedTypeface != typeface) {
                    helper.collapsedTypeface = typeface;
                } else {
                    changed = false;
                }
                if (changed) {
                    helper.recalculate();
                }
            }
        };

        textAppearance.ensureTypeface();
        Typeface fallbackFont = textAppearance.typeface;
        this.collapsedFontCallback = new CancelableFontCallback(applyFont, fallbackFont);
        textAppearance.fetchFont(this.view.getContext(), collapsedFontCallback);
        recalculate();
    }

    /**
     * Does nothing until the view has a non-zero width and height. currentTextSize is saved first,
     * because the two calculateLayout calls below overwrite it, and it is restored at the end
     * through updateLayoutAndInvalidate.
     */
    public void recalculate() {
        if (view.getHeight() > 0 && view.getWidth() > 0) {
            float currentSize = currentTextSize;
            calculateLayout(expandedTextSize);
            if (layoutText != null && textLayout != null) {
                // Ellipsizes at the end to the expanded layout's width, using textPaint, which
                // still holds the expanded size.
                displayText = TextUtils.ellipsize(layoutText, textPaint, textLayout.getWidth(), TextUtils.TruncateAt.END);
            }
            CharSequence ellipsized = displayText;
            float measureTextWidth;
            if (ellipsized != null) {
                measureTextWidth = textPaint.measureText(ellipsized, 0, ellipsized.length());
            } else {
                measureTextWidth = 0.0F;
            }
            // Turns start and end gravity into absolute left and right, with 1 meaning a
            // right-to-left layout direction.
            int expandedGravity = GravityCompat.getAbsoluteGravity(expandedTextGravity, isRtl ? 1 : 0);
            // Masks the vertical gravity bits: top gravity uses the bounds top as is, and bottom
            // gravity adds the negative ascent so one ascent fits above the bottom.
            switch (expandedGravity & 112) {
                case 48:
                    expandedTop = expandedBounds.top;
                    break;
                case 80:
                    float bottom = expandedBounds.bottom;
                    float ascent = textPaint.ascent();
                    this.expandedTop = bottom + ascent;
                    break;
                default:
                    // Centers the line height on the bounds. For example, ascent -12 and descent 4
                    // give half-height 8, so centerY 50 yields top 42.
                    float halfLineHeight = (textPaint.descent() - textPaint.ascent()) / 2.0F;
                    this.expandedTop = expandedBounds.centerY() - halfLineHeight;
            }

            // Masks the horizontal bits. Center puts the text's midpoint on the bounds' midpoint,
            // so bounds 0..200 with text width 80 give left 60. Right gravity aligns the text's
            // right edge, and anything else uses the left edge.
            switch (expandedGravity & 8388615) {
                case 1:
                    expandedLeft = expandedBounds.centerX() - measureTextWidth / 2.0F;
                    break;
                case 5:
                    expandedLeft = expandedBounds.right - measureTextWidth;
                    break;
                default:
                    expandedLeft = expandedBounds.left;
            }
            // Lays out again at the collapsed size; from here on textLayout and textPaint describe
            // the collapsed end.
            calculateLayout(collapsedTextSize);
            float measureTextWidth_a = 0.0F;
            float textHeight;
            if (textLayout != null) {
                textHeight = textLayout.getHeight();
            } else {
                textHeight = 0.0F;
            }
            float measureTextWidth_b = 0.0F;
            if (layoutText != null) {
                measureTextWidth_b = textPaint.measureText(layoutText, 0, layoutText.length());
            }
            float measureTextWidth_c = 0.0F;
            // Multi-line left-to-right text is aligned by the whole layout width; otherwise the
            // measured width of the single line is used.
            if (textLayout != null && maxLines > 1 && !isRtl) {
                measureTextWidth_c = textLayout.getWidth();
            } else {
                measureTextWidth_c = measureTextWidth_b;
            }
            if (textLayout != null) {
                measureTextWidth_a = textLayout.getLineLeft(0);
            }
            firstLineLeft = measureTextWidth_a;

            int collapsedGravity = GravityCompat.getAbsoluteGravity(collapsedTextGravity, isRtl ? 1 : 0);

            switch (collapsedGravity & 112) {
                case 48:
                    collapsedTop = collapsedBounds.top;
                    break;
                case 80:
                    // Bottom gravity places the layout's full height above the bottom and then
                    // shifts it down by the descent.
                    float bottom = collapsedBounds.bottom - textHeight;
                    float descent = textPaint.descent();
                    this.collapsedTop = bottom + descent;
                    break;
                default:
                    // Centers the layout's total height, so multi-line text is centered as a
                    // block.
                    this.collapsedTop = collapsedBounds.centerY() - (textHeight / 2.0F);
            }
            switch (collapsedGravity & 8388615) {
                case 1:
                    collapsedLeft = collapsedBounds.centerX() - (measureTextWidth_c / 2.0F);
                    break;
                case 5:
                    collapsedLeft = collapsedBounds.right - measureTextWidth_c;
                    break;
                default:
                    collapsedLeft = collapsedBounds.left;
            }
            // The end positions have changed, so any cached bitmap is dropped before the layout is
            // rebuilt at the saved size and the current fraction is reapplied.
            clearBitmap();
            updateLayoutAndInvalidate(currentSize);
            calculateInterpolatedState(expansionFraction);
        }
    }

    /**
     * Measures the full unellipsized text at the expanded size and typeface with tmpPaint, leaving
     * textPaint untouched; returns 0 for null text.
     */
    public float measureExpandedTextWidth() {
        if (text == null) {
            return 0.0F;
        }
        TextPaint textPaint = tmpPaint;
        textPaint.setTextSize(this.expandedTextSize);
        textPaint.setTypeface(this.expandedTypeface);
        TextPaint textPaint2 = tmpPaint;
        CharSequence charSequence = text;
        float measureTextWidth = textPaint2.measureText(charSequence, 0, charSequence.length());
        return measureTextWidth;
    }

    public void draw(@NonNull Canvas canvas) {
        int saveCount = canvas.save();
        if (layoutText != null) {
            if (boundsValid) {
                boolean textCheck;
                // In multi-line mode the layout is shifted by the difference between its own
                // first-line left and the recorded firstLineLeft.
                float lineLeft = currentLeft + textLayout.getLineLeft(0) - firstLineLeft * 2.0F;
                textPaint.setTextSize(currentTextSize);
                float currentTop = this.currentTop;
                float scale = this.textScale;
                // Scales around the text origin, so a collapsed layout drawn at scale 2 appears at
                // twice the collapsed size.
                if (scale != 1.0F) {
                    canvas.scale(scale, scale, currentLeft, currentTop);
                }
                if (this.maxLines <= 1 || this.isRtl) {
                    textCheck = false;
                } else {
                    textCheck = true;
                }
                // Multi-line left-to-right text cross-fades. The whole layout is drawn at
                // collapsedAlpha, the ellipsized expanded first line at expandedAlpha, and then
                // the first line is drawn at full alpha.
                if (textCheck) {
                    int alpha = textPaint.getAlpha();
                    canvas.translate(lineLeft, currentTop);
                    textPaint.setAlpha((int) (collapsedAlpha * alpha));
                    textLayout.draw(canvas);
                    textPaint.setAlpha((int) (expandedAlpha * alpha));
                    int lineBaseline = this.textLayout.getLineBaseline(0);
                    CharSequence charSequence = this.displayText;
                    float f6 = (float) lineBaseline;
                    canvas.drawText(charSequence, 0, charSequence.length(), 0.0F, f6, textPaint);
                    // Drops a trailing ellipsis character so the full-alpha line does not repeat
                    // it, turning "Hello wor…" into "Hello wor". The line is then cut at the first
                    // line's end in the layout.
                    String trim = this.displayText.toString().trim();
                    if (trim.endsWith("\u2026")) {
                        trim = trim.substring(0, trim.length() - 1);
                    }
                    // Restores the paint's original alpha before the last draw, so later frames
                    // start from it.
                    textPaint.setAlpha(alpha);
                    canvas.drawText(trim, 0, Math.min(textLayout.getLineEnd(0), trim.length()), 0.0F, f6, textPaint);
                } else {
                    canvas.translate(currentLeft, currentTop);
                    textLayout.draw(canvas);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Clamps into 0..1, so 1.3 becomes 1.0; an unchanged value skips recomputation.
     */
    public void setExpansionFraction(float fraction) {
        fraction = MathUtils.clamp(fraction, 0.0F, 1.0F);
        if (fraction != expansionFraction) {
            expansionFraction = fraction;
            calculateInterpolatedState(fraction);
        }
    }

    /**
     * Chooses how to lay out the text for the requested size. A size within 0.001 of
     * expandedTextSize is laid out directly with the expanded typeface and the expanded width. Any
     * other size is laid out at collapsedTextSize with the collapsed typeface and scaled by size /
     * collapsedTextSize.
     */
    public final void calculateLayout(float f) {
        if (text == null) {
            return;
        }
        float width = expandedBounds.width();
        float collapsedWidth = collapsedBounds.width();
        boolean isNearly = Math.abs(f - this.expandedTextSize) < 0.001F;
        boolean f5Equal;
        float textSizeRatioFraction;
        if (isNearly) {
            textSizeRatioFraction = this.expandedTextSize;
            textScale = 1.0F;
            if (currentTypeface != expandedTypeface) {
                currentTypeface = expandedTypeface;
                f5Equal = true;
            } else {
                f5Equal = false;
            }
        } else {
            textSizeRatioFraction = this.collapsedTextSize;
            if (currentTypeface != collapsedTypeface) {
                currentTypeface = collapsedTypeface;
                f5Equal = true;
            } else {
                f5Equal = false;
            }
            if (Math.abs(f - textSizeRatioFraction) < 0.001F) {
                textScale = 1.0F;
            } else {
                textScale = f / this.collapsedTextSize;
            }
            // Keeps the scaled-up collapsed layout from exceeding the expanded width. With sizes
            // 30 and 15 the ratio is 2, so a collapsed width of 200 becomes 400; that is over an
            // expanded width of 300, so the width becomes min(300 / 2, 200) = 150.
            float f3 = this.expandedTextSize / this.collapsedTextSize;
            float f4 = collapsedWidth * f3;
            if (f4 > width) {
                width = Math.min(width / f3, collapsedWidth);
            } else {
                width = collapsedWidth;
            }
        }
        if (width > 0.0F) {
            // A rebuild is needed when the size changed, a recalculate is pending, or the typeface
            // just changed; zero or negative widths leave the size and the pending flag alone.
            if (currentTextSize != textSizeRatioFraction || pendingRecalculate || f5Equal) {
                f5Equal = true;
            } else {
                f5Equal = false;
            }
            currentTextSize = textSizeRatioFraction;
            pendingRecalculate = false;
        }

        if (layoutText == null || f5Equal) {
            textPaint.setTextSize(currentTextSize);
            textPaint.setTypeface(currentTypeface);
            // Linear text is turned on whenever the canvas will scale the layout.
            textPaint.setLinearText(textScale != 1.0F);

            isRtl = isTextRtl(text);
            int maxLineCount;
            // Multiple lines are allowed only for left-to-right text; right-to-left text always
            // gets one line.
            if (maxLines > 1 && !isRtl) {
                maxLineCount = maxLines;
            } else {
                maxLineCount = 1;
            }

            StaticLayout staticLayout;
            try {
                // The width is truncated to whole pixels; overflowing text is end-ellipsized.
                StaticLayoutBuilder builder = new StaticLayoutBuilder(text, textPaint, (int) width);
                builder.ellipsize = TextUtils.TruncateAt.END;
                builder.isRtl = isRtl;
                builder.alignment = Layout.Alignment.ALIGN_NORMAL;
                builder.includePad = false;
                builder.maxLines = maxLineCount;
                staticLayout = builder.build();
            } catch (StaticLayoutBuilder.LayoutBuildException d0) {
                Log.e("CollapsingTextHelper", d0.getCause().getMessage(), d0);
                staticLayout = null;
            }

            textLayout = Preconditions.checkNotNull(staticLayout);
            // Records the layout's text, which later calls use as the sign that a layout exists.
            layoutText = textLayout.getText();
        }
    }

    /**
     * The first strong directional character decides; text without one follows the view's layout
     * direction, where 1 is right-to-left.
     */
    public final boolean isTextRtl(@NonNull CharSequence charSequence) {
        boolean defaultIsRtl = ViewCompat.getLayoutDirection(view) == 1;
        return (defaultIsRtl ? TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL : TextDirectionHeuristicsCompat.FIRSTSTRONG_LTR).isRtl(charSequence, 0, charSequence.length());
    }

    /**
     * Returns the negated ascent at the expanded size and typeface; ascent is negative, so the
     * offset is positive. tmpPaint keeps textPaint unchanged.
     */
    public float getExpandedBaselineOffset() {
        TextPaint textPaint = tmpPaint;
        textPaint.setTextSize(expandedTextSize);
        textPaint.setTypeface(expandedTypeface);
        return -tmpPaint.ascent();
    }

    /**
     * Returns true, after recalculating, only when either text color list depends on state, so the
     * caller knows a redraw is due.
     */
    public final boolean setState(int[] stateSet) {
        currentColors = stateSet;
        if ((expandedTextColor != null && expandedTextColor.isStateful()) || (collapsedTextColor != null && collapsedTextColor.isStateful())) {
            recalculate();
            return true;
        }
        return false;
    }

    /**
     * Interpolates every animated value with the same fraction. Positions use
     * positionInterpolator, size uses textSizeInterpolator, the alphas use FAST_OUT_SLOW_IN, and
     * the shadow is linear.
     */
    public final void calculateInterpolatedState(float f) {
        float textPerComplete = lerpValue(collapsedBounds.left, expandedBounds.left, f, positionInterpolator);
        float lerpFinalPos = lerpValue(collapsedTop, expandedTop, f, positionInterpolator);
        float currTagLabelPos = lerpValue(collapsedBounds.right, expandedBounds.right, f, positionInterpolator);
        float f5 = lerpValue(collapsedBounds.bottom, expandedBounds.bottom, f, positionInterpolator);
        this.currentBounds.left = textPerComplete;
        this.currentBounds.top = lerpFinalPos;
        this.currentBounds.right = currTagLabelPos;
        this.currentBounds.bottom = f5;
        this.currentLeft = lerpValue(this.collapsedLeft, this.expandedLeft, f, this.positionInterpolator);
        this.currentTop = lerpValue(this.collapsedTop, this.expandedTop, f, this.positionInterpolator);
        // Rebuilds for the interpolated size; calculateLayout then reuses the collapsed layout and
        // scales it unless the size is within 0.001 of the expanded size.
        updateLayoutAndInvalidate(lerpValue(this.collapsedTextSize, this.expandedTextSize, f, this.textSizeInterpolator));
        this.expandedAlpha = 1.0F - lerpValue(0.0F, 1.0F, 1.0F - f, Interpolators.FAST_OUT_SLOW_IN);
        ViewCompat.postInvalidateOnAnimation(this.view);
        this.collapsedAlpha = lerpValue(1.0F, 0.0F, f, Interpolators.FAST_OUT_SLOW_IN);
        ViewCompat.postInvalidateOnAnimation(this.view);

        // Colors are blended only when the two lists are different instances; a shared list gives
        // the expanded color directly.
        if (expandedTextColor != collapsedTextColor) {
            textPaint.setColor(blendColors(getCurrentColor(this.collapsedTextColor), getCurrentColor(expandedTextColor), f));
        } else {
            textPaint.setColor(getCurrentColor(expandedTextColor));
        }

        // Arguments follow setShadowLayer's order of radius, dx, dy and color, each interpolated
        // linearly.
        textPaint.setShadowLayer(lerpValue(collapsedShadowRadius, expandedShadowRadius, f, null), lerpValue(collapsedShadowDx, expandedShadowDx, f, null), lerpValue(collapsedShadowDy, expandedShadowDy, f, null), blendColors(getCurrentColor(collapsedShadowColor), getCurrentColor(expandedShadowColor), f));
        ViewCompat.postInvalidateOnAnimation(view);
    }

    /**
     * Rebuilds the layout when needed for the size and schedules a redraw on the next animation
     * frame.
     */
    public final void updateLayoutAndInvalidate(float size) {
        calculateLayout(size);
        ViewCompat.postInvalidateOnAnimation(view);
    }
}
