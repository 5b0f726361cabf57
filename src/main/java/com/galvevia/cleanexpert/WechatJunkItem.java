package com.galvevia.cleanexpert;

/**
 * One kind of WeChat junk (a cache or log folder) with its size in bytes and selection.
 */
public class WechatJunkItem {
    public String name;
    public int icon;
    public String path;
    public long size;
    public boolean checked = true;

    public WechatJunkItem(String name, int icon, String path, long size) {
        this.name = name;
        this.icon = icon;
        this.path = path;
        this.size = size;
    }
}
