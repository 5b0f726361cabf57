package com.galvevia.cleanexpert;

import java.util.List;

/**
 * 广告数据列表
 */
public class AdItemList {
    
    public List<AdSlotConfig> items;
}
