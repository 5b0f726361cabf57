package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/** Stand-in for one Baidu content-feed item. */
public interface IBasicCPUData {
    String getType();

    String getTitle();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    String getBrandName();

    String getAuthor();

    String getUpdateTime();

    int getPlayCounts();

    void onImpression(View view);
}
