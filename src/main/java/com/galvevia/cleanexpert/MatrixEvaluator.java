/*
 * Animates between two matrices by blending each of their nine values linearly with the fraction.
 */
package com.galvevia.cleanexpert;

import android.animation.TypeEvaluator;
import android.graphics.Matrix;

public class MatrixEvaluator implements TypeEvaluator<Matrix> {

    // Scratch buffers reused across evaluate() calls.
    public final float[] startValues = new float[9];
    public final float[] endValues = new float[9];
    public final Matrix tempMatrix = new Matrix();

    @Override
    public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
        startValue.getValues(startValues);
        endValue.getValues(endValues);

        for (int i = 0; i < 9; i++) {
            float diff = endValues[i] - startValues[i];
            // The blend is written back into endValues; fraction 0.25 from scale 1 to 3 gives 1.5.
            endValues[i] = startValues[i] + (fraction * diff);
        }

        tempMatrix.setValues(endValues);
        // The same tempMatrix is returned every call, so a result must be copied before the next
        // evaluate.
        return tempMatrix;
    }
}
