package com.galvevia.cleanexpert;

public class JunkItem2 {
    public long sizeBytes;
    public int iconResId;
    public int summaryResId;
    public int titleResId;
    public boolean checked;
    /**
     * Arguments are icon, title, summary, then size in bytes; checked starts false.
     */
    public JunkItem2(int parm1, int parm2, int parm3, long parm4) {
        this.iconResId = parm1;
        this.titleResId = parm2;
        this.summaryResId = parm3;
        this.sizeBytes = parm4;
    }
}
