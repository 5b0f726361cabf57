package com.galvevia.cleanexpert;

public class KeyConfig {
    
    public static final String ENCRYPT_KEY = StringDecoder.decode("");
    
    public static final String ENCRYPT_IV = StringDecoder.decode("");
    
    public static String cachedKey = null;
}
