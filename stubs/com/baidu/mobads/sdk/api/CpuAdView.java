package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Baidu's content view (a content service, not rebuilt): a scrolling list of the
 * plain items {@link NativeCPUManager} answers for its channel, one page on requestData and the
 * next whenever it is scrolled to the end. Each item shown reports a content impression and each
 * tap a content click; while paused, impressions wait for onResume.
 */
public class CpuAdView extends ScrollView {
    public interface CpuAdViewInternalStatusListener {
        void loadDataError(String reason);

        void onAdImpression(String id);

        void onAdClick();

        void onContentImpression(String id);

        void onContentClick();
    }

    private final CPUWebAdRequestParam param;
    private final CpuAdViewInternalStatusListener listener;
    private final NativeCPUManager manager;
    private final LinearLayout list;
    private final int channelId;
    private int page;
    private boolean loading;
    private boolean destroyed;
    private boolean paused;
    private final List<String> unseen = new ArrayList<>();

    public CpuAdView(Context context, String appId, int channelId, CPUWebAdRequestParam param,
                     CpuAdViewInternalStatusListener listener) {
        super(context);
        this.channelId = channelId;
        this.param = param;
        this.listener = listener;
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        addView(list);
        setBackgroundColor(param.darkMode ? Color.BLACK : Color.WHITE);
        manager = new NativeCPUManager(context, appId, new NativeCPUManager.CPUAdListener() {
            @Override
            public void onAdError(String reason, int code) {
                loading = false;
                listener.loadDataError(reason);
            }

            @Override
            public void onAdLoaded(List<IBasicCPUData> items) {
                loading = false;
                if (!destroyed) {
                    showItems(items);
                }
            }

            @Override
            public void onAdStatusChanged(String status) {
            }

            @Override
            public void onVideoDownloadSuccess() {
            }

            @Override
            public void onVideoDownloadFailed() {
            }

            @Override
            public void onDisLikeAdClick(int position, String reason) {
            }
        });
    }

    public void requestData() {
        if (loading || destroyed) {
            return;
        }
        loading = true;
        page++;
        manager.loadAd(page, channelId, true);
    }

    private void showItems(List<IBasicCPUData> items) {
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (IBasicCPUData item : items) {
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, param.fontSize.sp);
            row.setTextColor(param.darkMode ? Color.WHITE : Color.BLACK);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> listener.onContentClick());
            list.addView(row);
            if (paused) {
                unseen.add(item.getTitle());
            } else {
                listener.onContentImpression(item.getTitle());
            }
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!canScrollVertically(1)) {
            requestData();
        }
    }

    /** Items added while paused report their impressions when the view resumes. */
    public void onResume() {
        paused = false;
        for (String id : new ArrayList<>(unseen)) {
            listener.onContentImpression(id);
        }
        unseen.clear();
    }

    public void onPause() {
        paused = true;
    }

    public void onDestroy() {
        destroyed = true;
        list.removeAllViews();
    }
}
