/*
 * Single-method callback that hands over one ResultData, marked non-null.
 */
package com.galvevia.cleanexpert;

import androidx.annotation.NonNull;

public interface ResultCallback {
    void onResult(@NonNull ResultData data);
}
