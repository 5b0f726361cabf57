/*
 * Shows the network-acceleration result screen. onCreate reads the launch extras and requests two
 * ads before calling super.onCreate, so resultType and networkAccelerated are set before any
 * inherited setup runs. initViews binds the views and, when the experiment flag is on, builds a
 * tabbed news pager. updateUi fills in the speed result, loads the ws.svga animation and fills a
 * rotating text banner. The banner flips between onResume and onStop, and ad and animation
 * outcomes arrive through listener objects given this activity.
 */
package com.galvevia.cleanexpert.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.galvevia.cleanexpert.AbstractFrameAd;
import com.galvevia.cleanexpert.AccelDoneListener;
import com.galvevia.cleanexpert.ActivityStartEvent;
import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.ExperimentUtils;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.NetworkAccelerationCallback;
import com.galvevia.cleanexpert.NewsFeedFragment;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SvgaEndListener;
import com.galvevia.cleanexpert.SvgaLoadListener;
import com.galvevia.cleanexpert.widget.bannerview.TextBannerView;

import java.util.ArrayList;
import java.util.Random;

public class NetworkAccelerationActivity extends BaseActivity implements View.OnClickListener {
    public TextView speedTitle;
    public View rootView;
    public TextView sizeView;
    public FrameLayout adContainer;
    public TextView hintView;
    public ImageView iconView;
    public TextView statusView;
    public ActivityStartEvent animController;
    public FunctionType resultType;
    public String sizeText;
    /**
     * Taken from key_network_acceleration, which is false when absent. False shows the
     * already-accelerated hint in place of a speed figure.
     */
    public boolean networkAccelerated;
    public AbstractFrameAd adLoader;
    /**
     * Stays 0 unless resultType is NETWORK_ACCELERATION. It is then passed to iconView in
     * updateUi.
     */
    public int iconResId;
    public SVGAImageView animView;
    public TextBannerView bannerView;

    @Override
    public void initViews() {
        rootView = findViewById(R.id.loadingView);
        speedTitle = findViewById(R.id.tvSpeedTitle);
        sizeView = findViewById(R.id.tvResult);
        adContainer = findViewById(R.id.adContainer);
        hintView = findViewById(R.id.tvHint);
        iconView = findViewById(R.id.ivResult);
        statusView = findViewById(R.id.tvTitle);
        bannerView = findViewById(R.id.banner_content);
        animView = findViewById(R.id.svgCleaner);
        // onClick checks the same numeric view id, so the two must be changed together.
        findViewById(2131296394).setOnClickListener(this);

        // 初始化资讯tab
        if (ExperimentUtils.isExperimentOn()) {
            String[] titleArray = getResources().getStringArray(R.array.news_titles);
            int[] idArray = getResources().getIntArray(R.array.news_tabs);
            FragmentPagerItems fragmentPagerItems = new FragmentPagerItems(NetworkAccelerationActivity.this);
            // Titles and tab ids are paired by index, and the loop stops at the shorter array.
            // Three titles with two ids, for example, yield two tabs.
            for (int i = 0; i < titleArray.length && i < idArray.length; i++) {
                Bundle bundle = new Bundle();
                // Each NewsFeedFragment receives its tab id under tab_id in its arguments bundle.
                bundle.putInt("tab_id", idArray[i]);
                fragmentPagerItems.add(FragmentPagerItem.of(titleArray[i], 1.0F, NewsFeedFragment.class, bundle));
            }
            FragmentPagerItemAdapter tabAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
            ViewPager viewPager = findViewById(R.id.vp_news);
            viewPager.setAdapter(tabAdapter);
            SmartTabLayout smartTabLayout = findViewById(R.id.tab_layout);
            smartTabLayout.setViewPager(viewPager);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            getIntent().getStringExtra("key_clean_size");
            networkAccelerated = getIntent().getBooleanExtra("key_network_acceleration", false);
            resultType = (FunctionType) getIntent().getSerializableExtra("key_function_result_type");
        }
        int speedUpAdId = 0;
        int finishedAdId = 0;
        // A null resultType throws. Other types request both loaders with id 0.
        switch (resultType) {
            case NETWORK_ACCELERATION:
                // NETWORK_ACCELERATION uses 600004 for the first loader and 600003 for the
                // finished loader, the same pair FunctionResultNewActivity requests for this type.
                speedUpAdId = 600004;
                finishedAdId = 600003;
                break;
        }
        AdHelper.createAdLoader(this, speedUpAdId, new NetworkAccelerationCallback(NetworkAccelerationActivity.this));
        AdHelper.createAdLoader(this, finishedAdId, new AccelDoneListener(NetworkAccelerationActivity.this));
        // The base onCreate runs last, after the extras are read and both ad requests are made.
        super.onCreate(savedInstanceState);
    }



    @Override
    public void updateUi() {
        // Only NETWORK_ACCELERATION is handled; others keep iconResId 0 and sizeText null, and only
        // the banner and animation are set up.
        switch (resultType) {
            case NETWORK_ACCELERATION:
                // Not accelerated: the speed title and size lines are hidden and the already_acc
                // hint is shown. The icon and status title below are still set.
                if (!networkAccelerated) {
                    speedTitle.setVisibility(View.GONE);
                    sizeView.setVisibility(View.GONE);
                    hintView.setVisibility(View.VISIBLE);
                    hintView.setText(R.string.already_acc);
                } else {
                    CleanStatsManager.getInstance().canTriggerClean(resultType,true);
                    // The speed is random between 100 and 1099. For example, nextInt returning 357
                    // gives 457, shown as the acc_text_speed string followed by 457KB/S.
                    int speed = new Random().nextInt(1000) + 100;
                    sizeText = getResources().getString(R.string.acc_text_speed) + speed + "KB/S";
                }
                iconResId = R.drawable.wlgl_sudu;
                statusView.setText(R.string.network_acc_has_done);
                break;
        }
        iconView.setImageResource(iconResId);
        // On the not-accelerated path sizeText is still null, so the hidden size view is set to
        // empty text.
        sizeView.setText(sizeText);
        SVGAParser.sharedInstance.loadAsset("ws.svga", new SvgaLoadListener(NetworkAccelerationActivity.this));
        animView.callback = new SvgaEndListener(NetworkAccelerationActivity.this);
        ArrayList<String> stringList = new ArrayList<>();
        stringList.add("正在优化网络配置");
        stringList.add("正在优化DNS资源分配");
        stringList.add("正在优化QoS能力");
        stringList.add("正在提升网络速度");
        // 为每条文字生成一个TextView放入轮播
        bannerView.dataList = stringList;
        if (stringList.size() != 0) {
            // Existing children are removed first, so running updateUi again does not duplicate
            // the four lines.
            bannerView.flipper.removeAllViews();
            for (int i = 0; i < bannerView.dataList.size(); i++) {
                TextView textView = new TextView(bannerView.getContext());
                textView.setText(bannerView.dataList.get(i));
                textView.setSingleLine(bannerView.singleLine);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextColor(bannerView.textColor);
                textView.setTextSize(bannerView.textSize);
                textView.setGravity(bannerView.gravity);
                textView.getPaint().setFlags(bannerView.paintFlags);
                textView.setTypeface(null, bannerView.textStyle);
                // Each view is inserted at index i, so the flip order matches the list order.
                bannerView.flipper.addView(textView, i);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_network_acceleration;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Finishes directly, without the MainActivity reopening that the result activities do in
        // exitPage.
        if (v.getId() == 2131296394) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flipping restarts on every resume and stops in onStop, so the banner only rotates while
        // the screen is visible.
        bannerView.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        bannerView.stopFlipping();
    }
}
