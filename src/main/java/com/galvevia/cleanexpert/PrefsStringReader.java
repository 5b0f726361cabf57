/*
 * Callback returning the string stored under param in the private preferences file named by key,
 * or null when the entry is absent.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStringReader extends CallbackRegistry.Callback {
    @Override
    public Object call(int code, long arg, String key, Object param) throws Throwable {
        Context appCtx = AppContextHolder.shared.context;
        String k = (String) param;
        SharedPreferences prefs = appCtx.getSharedPreferences(key, Context.MODE_PRIVATE);
        return prefs.getString(k, null);
    }
}
