/*
 * Shows a paged news feed mixed with feed ads. Content pages come from cpuAdManager into
 * cpuAdListener, which either rebuilds the adapter rows for page 1 or appends them for later
 * pages. Ads come separately from loadData and may arrive before or after the content, so both
 * paths insert the ads not yet placed, with adapter.lastAdIndex marking the last one inserted. Ad
 * wrappers are owned here and destroyed when they are replaced and in onDestroy.
 */
package com.galvevia.cleanexpert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mobads.sdk.api.ActionBarColorTheme;
import com.baidu.mobads.sdk.api.AppActivity;
import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NewsFeedFragment extends LazyLoadFragment {

    /**
     * Replaced in onCreate by the "tab_id" argument.
     */
    public int tabId = 1022;
    public String tabLogType;
    /**
     * One-based page number passed to loadAd. It is reset to 1 on refresh and increased on
     * load-more.
     */
    public int page = 1;
    /**
     * True while a page-1 request is outstanding. The listener uses it to choose between replacing
     * and appending, and clears it on the first response, whether success or error.
     */
    public boolean isFirstPage = true;
    public XRecyclerView recyclerView;
    public NewsAdapter adapter;
    public NativeCPUManager cpuAdManager;

    public SVGAImageView loadingView;
    /**
     * Holds the same wrappers as adapter.adItems. This list decides which wrappers are destroyed.
     */
    public List<FeedAdWrapper> adItems = new ArrayList<>();
    /**
     * Rows between ads, taken from the latest ad response. It stays 0 until the first response,
     * which turns off the early return in loadData.
     */
    public int adInterval;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feed;
    }

    public NativeCPUManager.CPUAdListener cpuAdListener = new NativeCPUManager.CPUAdListener() {
        /**
         * 加载失败
         */
        @Override
        public void onAdError(String reason, int code) {
            // On a page-1 error, pull-to-refresh is ended. On a later page, the loading flag is
            // reset so the next load-more can fire.
            if (isFirstPage) {
                recyclerView.refreshComplete();
                isFirstPage = false;
            } else {
                recyclerView.isLoadingData = false;
                View footerView = recyclerView.mFootView;
                if (footerView instanceof LoadMoreFooterView) {
                    ((LoadMoreFooterView) footerView).setState(1);
                }
            }
        }

        /**
         * 加载成功
         */
        @Override
        public void onAdLoaded(List<IBasicCPUData> res) {

            // The loading animation is stopped and removed on the first success, then nulled so
            // later pages skip this step.
            if (loadingView != null) {
                loadingView.stopAnimation(loadingView.clearsAfterStop);
                ViewParent viewParent = loadingView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(loadingView);
                }
                loadingView = null;
            }

            if (isFirstPage) {
                recyclerView.refreshComplete();
                isFirstPage = false;
                if (res.size() > 0) {
                    // Reset because the rows are rebuilt, and no ad is placed yet.
                    adapter.lastAdIndex = -1;
                    adapter.feedItems.clear();
                    for (int i = 0; i < res.size(); i++) {
                        // When the ad filter is on, items of type "ad" from the content source are
                        // dropped. Otherwise every item is kept.
                        if (!AdHelper.isAdFilterEnabled() || !"ad".equalsIgnoreCase(res.get(i).getType())) {
                            adapter.feedItems.add(new FeedItem(0, res.get(i)));
                        }
                    }
                    // 按间隔插入广告
                    for (int i = 0; i < adapter.adItems.size(); i++) {
                        // Positions on page 1 are interval·i+2, counted in the list that already
                        // holds the earlier ads. With interval 5 the ads go to rows 2, 7 and 12.
                        // An ad whose slot lies past the end of the list waits for a later page. A
                        // slot exactly equal to the size appends the ad.
                        int position = adapter.adInterval * i + 2;
                        if (adapter.feedItems.size() >= position) {
                            adapter.feedItems.add(position, new FeedItem(1, adapter.adItems.get(i)));
                            adapter.lastAdIndex = i;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            } else {
                recyclerView.isLoadingData = false;
                View footerView = recyclerView.mFootView;
                if (footerView instanceof LoadMoreFooterView) {
                    ((LoadMoreFooterView) footerView).setState(1);
                }
                // An empty page only resets the footer and leaves the rows untouched.
                if (res.size() > 0) {
                    for (int i = 0; i < res.size(); i++) {
                        if (!AdHelper.isAdFilterEnabled() || !"ad".equalsIgnoreCase(res.get(i).getType())) {
                            adapter.feedItems.add(new FeedItem(0, res.get(i)));
                        }
                    }
                    // 继续插入尚未放入列表的广告
                    for (int i = adapter.lastAdIndex + 1; i < adapter.adItems.size(); i++) {
                        // Slots for the remaining ads are interval·(i+1)−1. With interval 5 and
                        // lastAdIndex 1, ad 2 goes to row 14.
                        int position = adapter.adInterval * (i + 1) - 1;
                        if (adapter.feedItems.size() >= position) {
                            adapter.feedItems.add(position, new FeedItem(1, adapter.adItems.get(i)));
                            adapter.lastAdIndex = i;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }

        /**
         * 广告状态发生变更
         */
        @Override
        public void onAdStatusChanged(String s) {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }
    };

    @Override
    public void initView(View view) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Sets the action bar theme for the activity the content source opens itself.
        AppActivity.setActionBarColorTheme(ActionBarColorTheme.ACTION_BAR_GREEN_THEME);
        cpuAdManager = new NativeCPUManager(activity, "YOUR_BAIDU_APP_ID", cpuAdListener);
        // Each content request asks for 10 items.
        cpuAdManager.setPageSize(10);
        recyclerView = view.findViewById(R.id.recyclerView);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        loadingView = view.findViewById(R.id.iv_loading);

        adapter = new NewsAdapter(getActivity(), tabId, tabLogType);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only on the lock-screen tab with reporting enabled. It keeps the highest fully
                // visible position under a preference key whose name is read from
                // "key_lock_tab_title". With 7 stored, scrolling to 9 stores 9, and scrolling back
                // to 4 leaves 9. A value of −1, when no row is fully visible, never beats the
                // default 0.
                if ("LOCK_NEWS_TYPE".equals(tabLogType) && DeviceUtil.isReportEnabled()) {
                    int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                    if (lastVisibleItemPosition > DeviceUtil.getIntPref(DeviceUtil.getStringPref("key_lock_tab_title"), 0)) {
                        DeviceUtil.putIntPref(DeviceUtil.getStringPref("key_lock_tab_title"), lastVisibleItemPosition);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        recyclerView.setAdapter(adapter);
        recyclerView.loadingMoreEnabled = true;
        recyclerView.mLoadingListener = new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                page = 1;
                isFirstPage = true;
                loadAd();
            }

            @Override
            public void onLoadMore() {
                // Requests the next content page and more ads together.
                page += 1;
                loadAd();
                loadData(true);
            }
        };
        // isFirstPage is already true here, so this first response fills the list from scratch.
        page = 1;
        loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only ads that are NativeUnifiedADData objects are resumed. Other ad objects are left as
        // they are.
        if (adItems != null) {
            for (FeedAdWrapper feedAdWrapper : adItems) {
                Object o = feedAdWrapper.ad;
                if (o instanceof NativeUnifiedADData) {
                    ((NativeUnifiedADData) o).resume();
                }
            }
        }
    }

    /**
     * cpuAdManager must already exist, so this works only after initView has created it. The
     * request waits at most 10 s.
     */
    public final void loadAd() {
        CPUAdRequest.Builder builder = new CPUAdRequest.Builder();
        builder.setDownloadAppConfirmPolicy(1);
        String outId = DeviceUtil.getStringPref("outer_id");
        if (TextUtils.isEmpty(outId)) {
            // A 16-character id taken from a dashless UUID is created once and saved under
            // "outer_id", so every later request reuses it.
            outId = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            DeviceUtil.putStringPref("outer_id", outId);
        }
        builder.setCustomUserId(outId);
        cpuAdManager.setRequestParameter(builder.build());
        cpuAdManager.setRequestTimeoutMillis(10 * 1000);
        cpuAdManager.loadAd(page, tabId, true);
    }

    public final void loadData(boolean loadMore) {
        // For load-more, no more ads are fetched while the ads already held reach well past the
        // current rows. With interval 5, 3 ads and 20 items: 4·5−1 = 19 is not above 20+10+10/5 =
        // 32, so ads are fetched. With 8 ads, 44 is above 32, so the call returns.
        if (loadMore && adInterval > 0 && (adItems.size() + 1) * adInterval - 1 > adapter.getItemCount() + 10 + 10 / adInterval) {
            return;
        }
        AdHelper.loadFeedAd(getActivity(), 900002, new FeedAdListener() {
            @Override
            public void onFailed(int errCode) {

            }

            @Override
            public void onLoaded(AdResponse response) {
                // Failures, and responses that are not FeedAdResponse, are ignored.
                if (response instanceof FeedAdResponse) {
                    List<FeedAdWrapper> adWrappers = ((FeedAdResponse) response).ads;
                    adInterval = ((FeedAdResponse) response).config.adInterval;
                    if (loadMore) {
                        adItems.addAll(adWrappers);
                        adapter.adInterval = adInterval;
                        adapter.adItems.addAll(adWrappers);
                        for (int i = adapter.lastAdIndex + 1; i < adapter.adItems.size(); i++) {
                            int position = (i + 1) * adInterval - 1;
                            if (adapter.feedItems.size() >= position) {
                                adapter.feedItems.add(position, new FeedItem(1, adapter.adItems.get(i)));
                                adapter.lastAdIndex = i;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a fresh load, the old wrappers are destroyed before being dropped,
                        // and the adapter's ad list is replaced with the new ones.
                        for (int j = 0; j < adItems.size(); j++) {
                            adItems.get(j).destroy();
                        }
                        adItems.clear();
                        adItems.addAll(adWrappers);
                        adapter.adInterval = adInterval;
                        adapter.adItems.clear();
                        adapter.adItems.addAll(adItems);
                        adapter.lastAdIndex = -1;
                        // 首页资讯已加载时直接插入广告，否则等资讯加载后再插入
                        if (!isFirstPage) {
                            for (int i = 0; i < adapter.adItems.size(); i++) {
                                int position = i * adInterval + 2;
                                if (adapter.feedItems.size() >= position) {
                                    adapter.feedItems.add(position, new FeedItem(1, adapter.adItems.get(i)));
                                    adapter.lastAdIndex = i;
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Requires arguments to be present. getInt gives 0 if "tab_id" is missing.
        tabId = bundle.getInt("tab_id");
        tabLogType = bundle.getString("tab_log_type");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every ad wrapper when the fragment is destroyed.
        for (int i = 0; i < adItems.size(); i++) {
            adItems.get(i).destroy();
        }
        adItems.clear();
    }

    @Override
    public void lazyLoad() {
        // The first visible load only fetches ads, because initView already requested the content.
        loadData(false);
    }
}
