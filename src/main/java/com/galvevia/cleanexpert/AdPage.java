package com.galvevia.cleanexpert;

import java.util.List;

/**
 * 广告分页数据
 */
public class AdPage {
    public int total;
    public List<AdItem> items;
}
