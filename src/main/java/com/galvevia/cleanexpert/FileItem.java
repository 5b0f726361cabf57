package com.galvevia.cleanexpert;

import java.io.Serializable;

/**
 * One WeChat file found by ScanFilesTask. Lists of these travel to WechatFileActivity in an
 * Intent, hence Serializable; checked is the user's selection.
 */
public class FileItem implements Serializable {
    public String name;
    public String path;
    public String sizeText;
    public long size;
    public long lastModified;
    /**
     * checked is part of the serialized state, so a selection survives the trip through an Intent.
     */
    public boolean checked;
}
