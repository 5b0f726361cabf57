package com.galvevia.cleanexpert;

import android.view.View;

import com.baidu.mobads.sdk.api.IBasicCPUData;

/**
 * Click on a news row: the item is marked read and its title greyed.
 */
public class NewsItemClickListener implements View.OnClickListener {
    public final NewsAdapter.NewsViewHolder holder;
    public final FeedItem item;
    public final IBasicCPUData data;

    public NewsItemClickListener(NewsAdapter.NewsViewHolder holder, FeedItem item, IBasicCPUData data) {
        this.holder = holder;
        this.item = item;
        this.data = data;
    }

    /**
     * The read mark lives on the item, not the holder; the greyed color only changes this view.
     */
    @Override
    public void onClick(View v) {
        item.isClicked = true;
        holder.cpuView.titleView.setTextColor(v.getResources().getColor(R.color.color_desc));
    }
}
