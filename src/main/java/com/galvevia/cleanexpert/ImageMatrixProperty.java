/*
 * Matrix property that lets animators read and set an ImageView's image matrix.
 */
package com.galvevia.cleanexpert;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ImageMatrixProperty extends Property {

    /**
     * get() copies into this one matrix and returns it, so each read overwrites the last; callers
     * must copy it to keep a value.
     */
    public final Matrix matrix = new Matrix();

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
    }

    @NonNull
    @Override
    public Object get(@NonNull Object object) {
        ImageView imageView = (ImageView) object;
        matrix.set(imageView.getImageMatrix());
        return matrix;
    }

    @Override
    public void set(@NonNull Object object, @NonNull Object value) {
        ImageView imageView = (ImageView) object;
        imageView.setImageMatrix((Matrix) value);
    }
}
