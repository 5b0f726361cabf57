package com.yynova.al;

/** Stand-in for the yynova AL SDK: it ignores the vendor code the app sets. */
public class AL {
    public static void setCode(int value) {
    }
}
