/*
 * Scrolls the target horizontally to offset with y fixed at 0; the other two offsets are ignored.
 */
package com.galvevia.cleanexpert;

import androidx.annotation.NonNull;

public class OffsetDispatcher {
    public void dispatchScroll(float offset, float totalOffset, float extraOffset, @NonNull ScrollTarget target) {
        target.scrollTo(offset, 0);
    }
}
