package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import adstub.PlainAd;

/**
 * Stand-in for Baidu's content feed (a content service, not rebuilt): a page load answers on the
 * main thread with the page size of plain news items whose text is made from the channel and page
 * asked for, without images.
 */
public class NativeCPUManager {
    public interface CPUAdListener {
        void onAdError(String reason, int code);

        void onAdLoaded(List<IBasicCPUData> items);

        void onAdStatusChanged(String status);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onDisLikeAdClick(int position, String reason);
    }

    private final CPUAdListener listener;
    private int pageSize = 10;

    public NativeCPUManager(Context context, String appId, CPUAdListener listener) {
        this.listener = listener;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRequestParameter(CPUAdRequest request) {
    }

    public void setRequestTimeoutMillis(int timeoutMillis) {
    }

    public void loadAd(int page, int channelId, boolean showAd) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date());
        final List<IBasicCPUData> items = new ArrayList<>();
        for (int i = 1; i <= pageSize; i++) {
            items.add(new Item("Channel " + channelId + " page " + page + " item " + i, "Channel " + channelId, time));
        }
        PlainAd.post(() -> listener.onAdLoaded(items));
    }

    /** One plain news item. */
    static class Item implements IBasicCPUData {
        private final String title;
        private final String author;
        private final String time;

        Item(String title, String author, String time) {
            this.title = title;
            this.author = author;
            this.time = time;
        }

        @Override
        public String getType() {
            return "news";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public List<String> getImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public List<String> getSmallImageUrls() {
            return Collections.emptyList();
        }

        @Override
        public String getThumbUrl() {
            return "";
        }

        @Override
        public String getBrandName() {
            return author;
        }

        @Override
        public String getAuthor() {
            return author;
        }

        @Override
        public String getUpdateTime() {
            return time;
        }

        @Override
        public int getPlayCounts() {
            return 0;
        }

        @Override
        public void onImpression(View view) {
        }
    }
}
