/*
 * Fragment that hosts a Baidu content feed view, built lazily on first load and kept in step with
 * visibility. lazyLoad creates a persistent random user id, adds the view to the container found
 * by initView and requests data. The lifecycle and visibility overrides then pause or resume the
 * view, and onDestroy releases it. Every fifth content impression starts a separate ad load.
 */
package com.galvevia.cleanexpert;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.CPUWebAdRequestParam;
import com.baidu.mobads.sdk.api.CpuAdView;
import com.baidu.mobads.sdk.api.CpuLpFontSize;

import java.util.UUID;

public class MediaFragment extends LazyLoadFragment {

    public FrameLayout adContainer;
    public CpuAdView adView;

    @Override
    public int getLayoutId() {
        return R.layout.media_fragment;
    }

    @Override
    public void initView(View root) {
        adContainer = root.findViewById(R.id.ad_container);
    }

    public int exposureCount = 0;
    public int state;
    @Override
    public void lazyLoad() {
        if (getActivity() == null) {
            return;
        }
        // The id is generated once and stored under outer_id, so later loads reuse it: a random
        // UUID's 32 hex digits without dashes, cut to the first 16.
        String id = DeviceUtil.getStringPref("outer_id");
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "");
            id = id.substring(0, 16);
            DeviceUtil.putStringPref("outer_id", id);
        }
        CPUWebAdRequestParam param = new CPUWebAdRequestParam.Builder()
                .setLpFontSize(CpuLpFontSize.REGULAR).setLpDarkMode(true)
                .setCustomUserId(id).build();
        String appId = "YOUR_BAIDU_APP_ID";
        int channelId = 1094;
        adView = new CpuAdView(getActivity(), appId, channelId, param, new CpuAdView.CpuAdViewInternalStatusListener() {
            @Override
            public void loadDataError(String s) {

            }

            @Override
            public void onAdImpression(String s) {
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onContentImpression(String s) {
                exposureCount++;
                // Impressions one to four only count up; the fifth returns the count to 0 and
                // starts an ad load with id 600021.
                if (exposureCount >= 5) {
                    exposureCount = 0;
                    AdHelper.createAdLoader(getActivity(), 600021, new TaskListener(MediaFragment.this));
                }
            }

            @Override
            public void onContentClick() {

            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        // adContainer must already be set by initView; the view fills the container.
        adContainer.addView(adView, params);
        adView.requestData();
        // Two seconds after the request, a view the user cannot see is resumed and paused once, so
        // it ends in the paused state.
        DeviceUtil.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isVisibleToUser && adView != null) {
                    adView.onResume();
                    adView.onPause();
                }
            }
        }, 2000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.onDestroy();
            adView = null;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (adView != null) {
            if (hidden) {
                adView.onPause();
            } else {
                adView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing ignores visibility, whereas onResume below only resumes the view when the
        // fragment is visible to the user.
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (adView != null) {
            if (isVisibleToUser) {
                adView.onResume();
            } else {
                adView.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null && isVisibleToUser) {
            adView.onResume();
        }
    }
}
