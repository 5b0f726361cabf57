package com.galvevia.cleanexpert;

/**
 * One kind of WeChat junk (a cache or log folder) with its size in bytes and selection.
 */
public class WechatJunkItem {
    public String name;
    public int icon;
    public long size;
    public boolean checked = true;

    public WechatJunkItem(String name, int icon, long size) {
        this.name = name;
        this.icon = icon;
        this.size = size;
    }
}
