/*
 * Callback that stores param as a string preference, taking both the file name and the entry key
 * from key.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsStringWriter extends CallbackRegistry.Callback {
    @Override
    public Object call(int code, long arg, String key, Object param) throws Throwable {
        Context appCtx = AppContextHolder.shared.context;
        String value = (String) param;
        // Splitting must yield at least two parts, file name first, or the read of via[1] throws.
        String via[] = key.split((String) ms.bd.c.h.a(0x1000001,0x0,0x0L,"",new byte[]{24,39}));
        String p = via[0];
        String k = via[1];

        SharedPreferences.Editor editor = appCtx.getSharedPreferences(p, 0).edit();
        editor.putString(k, value);
        // commit writes to disk before returning.
        editor.commit();
        return null;
    }
}
