/*
 * Wraps a Context and offers a static slot for one shared instance.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

public class ContextHolder {
    public static ContextHolder instance;
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
