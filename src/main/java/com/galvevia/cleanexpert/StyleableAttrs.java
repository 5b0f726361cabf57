/*
 * Constant int arrays grouped under one holder; if passed to obtainStyledAttributes, each value's
 * position is the index used to read it back from the TypedArray. Ten of the arrays are empty. The
 * fields are final but their elements are writable, and a write is seen by every reader.
 */
package com.galvevia.cleanexpert;

public final class StyleableAttrs {

    public static final int[] attrsEmptyI = new int[0];

    public static final int[] attrsPairM = {2130969091, 2130969092};

    public static final int[] attrsEmptyF = new int[0];

    public static final int[] attrsEmptyB = new int[0];

    public static final int[] attrsSevenJ = {2130968707, 2130968724, 2130968725, 2130968726, 2130969268, 2130969291, 2130969292};

    public static final int[] attrsEmptyH = new int[0];

    public static final int[] attrsPairY = {2130969035, 2130969036};

    public static final int[] attrsPairU = {2130968654, 2130968655};

    /**
     * Holds the same value as the first entry of attrsPairU.
     */
    public static final int[] attrsSingleC = {2130968654};

    public static final int[] attrsPairL = {2130968995, 2130969097};

    public static final int[] attrsTripletP = {16843017, 16843264, 2130968935};

    public static final int[] attrsSingleE = {16843296};

    public static final int[] attrsEmptyN = new int[0];

    public static final int[] attrsEmptyA = new int[0];

    public static final int[] attrsEmptyZ = new int[0];

    /**
     * attrsPairS and attrsPairD hold equal values but are distinct arrays, so a write to one does
     * not reach the other.
     */
    public static final int[] attrsPairS = {2130968694, 2130969481};

    public static final int[] attrsPairD = {2130968694, 2130969481};

    public static final int[] attrsPairX = {2130969278, 2130969281};

    /**
     * Its two values are the last two entries of attrsTripletW.
     */
    public static final int[] attrsPairG = {16844159, 2130969096};

    public static final int[] attrsTripletW = {16842804, 16844159, 2130969096};

    public static final int[] attrsSingleO = {2130968661};

    /**
     * Ten consecutive values except that 2130968798 is absent.
     */
    public static final int[] attrsTenQ = {2130968793, 2130968794, 2130968795, 2130968796, 2130968797, 2130968799, 2130968800, 2130968801, 2130968802, 2130968803};

    public static final int[] attrsEmptyT = new int[0];

    /**
     * 25 values, consecutive except that 2130969388 is absent.
     */
    public static final int[] attrsLongV = {2130969366, 2130969367, 2130969368, 2130969369, 2130969370, 2130969371, 2130969372, 2130969373, 2130969374, 2130969375, 2130969376, 2130969377, 2130969378, 2130969379, 2130969380, 2130969381, 2130969382, 2130969383, 2130969384, 2130969385, 2130969386, 2130969387, 2130969389, 2130969390, 2130969391};

    public static final int[] attrsEmptyK = new int[0];

    public static final int[] attrsSingleII = {2130969422};

    public static final int[] attrsEmptyIr = new int[0];

    /**
     * Shares its first value with attrsTripletW.
     */
    public static final int[] attrsTripletIm = {16842804, 2130968869, 2130968870};

}
