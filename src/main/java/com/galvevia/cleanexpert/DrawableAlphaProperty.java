/*
 * Integer property that lets animators read and write a Drawable's alpha, on a 0 to 255 scale,
 * straight through the Drawable's own getter and setter.
 */
package com.galvevia.cleanexpert;

import android.graphics.drawable.Drawable;
import android.util.Property;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.WeakHashMap;

public class DrawableAlphaProperty extends Property {
    public static final Property<Drawable, Integer> DRAWABLE_ALPHA =
            new DrawableAlphaProperty();
    public final WeakHashMap<Drawable, Integer> alphaCache = new WeakHashMap<>();

    public DrawableAlphaProperty() {
        super(Integer.class, "drawableAlphaCompat");
    }

    @Nullable
    @Override

    public Object get(@NonNull Object object) {
        // The base Drawable class answers 255 here unless a subclass overrides getAlpha.
        return ((Drawable) object).getAlpha();
    }

    @Override
    public void set(@NonNull Object object, @NonNull Object value) {
        ((Drawable) object).setAlpha((Integer) value);
    }
}
