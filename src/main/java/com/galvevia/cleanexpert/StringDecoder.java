package com.galvevia.cleanexpert;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class StringDecoder {
    
    public static Map<String, String> cache = new HashMap<>();
    
    public static String decode(String original) {
        String string = cache.get(original);
        if (TextUtils.isEmpty(string)) {
            string = AppConfig.decryptBase64Des(original, "KEY_PLACEHOLDER");
            if (!TextUtils.isEmpty(string)) {
                cache.put(original, string);
            }
        }
        return string;
    }
}
