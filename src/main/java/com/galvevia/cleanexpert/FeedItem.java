/*
 * One row of the news list. NewsFeedFragment builds type 0 rows with content in cpuData and type 1
 * rows with an ad in adData. The flags carry per-row click, selection and sticky state.
 */
package com.galvevia.cleanexpert;

import com.baidu.mobads.sdk.api.IBasicCPUData;

public class FeedItem {
    public int viewType;
    public boolean isClicked;
    public boolean isSelected;
    public IBasicCPUData cpuData;
    public boolean isSticky;
    public FeedAdWrapper adData;

    public FeedItem(int type, IBasicCPUData data) {
        this.viewType = type;
        this.cpuData = data;
    }

    public FeedItem(int type, FeedAdWrapper data) {
        this.viewType = type;
        adData = data;
    }

}
