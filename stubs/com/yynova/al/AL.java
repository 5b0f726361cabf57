package com.yynova.al;

/** Stand-in for the yynova AL SDK: it keeps the vendor code the app sets. */
public class AL {
    public static int code;

    public static void setCode(int value) {
        code = value;
    }
}
