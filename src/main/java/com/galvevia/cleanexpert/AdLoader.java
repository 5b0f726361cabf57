package com.galvevia.cleanexpert;

import android.content.Context;

/**
 * Loading of a pooled full-screen unit through the transit activity.
 */
public class AdLoader {

    /** Callback type of the GDT native unit. */
    public interface LoadCallback extends AdListener {
    }

    public static void load(Context context, String key) {
        AdProxyBase.start(context, key, true);
    }
}
