/*
 * Shows the result screen after a function has run, preceded by an animation whose asset
 * getSvgaUrl picks by result type. initBeforeView reads the extras ("key_clean_size",
 * "key_network_acceleration", "key_function_result_type"). It then asks AdHelper for two loaders,
 * with ids chosen by type, and gives each a callback holding this activity. initViews binds the
 * views and, when the experiment flag is on, builds a pager of news-feed tabs. loadData fills in
 * the title, icon and description for the type and reports a completion event. replaceContent
 * shows the content directly, or, when adHolder is set, shows the ad first and swaps the content
 * in after a delay. Back and the close button both leave through exitToMain.
 */
package com.galvevia.cleanexpert.ui.function;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.galvevia.cleanexpert.AbstractFrameAd;
import com.galvevia.cleanexpert.ActivityStartEvent;
import com.galvevia.cleanexpert.ActivityTracker;
import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.AdLoadCallback;
import com.galvevia.cleanexpert.CleanStatsManager;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.ExperimentUtils;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.FunctionResultCallback;
import com.galvevia.cleanexpert.MapUtils;
import com.galvevia.cleanexpert.NewsFeedFragment;
import com.galvevia.cleanexpert.NotificationHelper;
import com.galvevia.cleanexpert.SvgaSplashActivity;
import com.galvevia.cleanexpert.TabPageChangeListener;
import com.galvevia.cleanexpert.MainActivity;

import java.util.Random;

public class FunctionResultActivity extends SvgaSplashActivity implements View.OnClickListener {

    public TextView actionText;
    public TextView descText;
    public TextView accelText;
    /**
     * Every switch in this class branches on this value, so it must be non-null by the time
     * initBeforeView reaches its switch.
     */
    public FunctionType resultType;
    /**
     * The size text from the scan screen. It may be null or empty, and each result type tests for
     * that.
     */
    public String cleanSize;
    public boolean networkAccel;
    /**
     * iconRes, description, eventId and eventName are filled by loadData's switch and applied once
     * after it.
     */
    public int iconRes;
    public String description;
    public ImageView iconView;
    public TextView titleText;
    public int eventId;
    public String eventName;
    public View contentView;
    /**
     * Not assigned in this class. When it is non-null, replaceContent takes the delayed ad path.
     */
    public ActivityStartEvent adHolder;
    /**
     * Attached to adContainer only inside the delayed runnable, after the content is shown.
     */
    public AbstractFrameAd adRenderer;
    public FrameLayout adContainer;

    public static final int DEFAULT_FLAG = 0;

    @Override
    public int getLayoutId() {
        return 2131492900;
    }

    @Override
    public void initViews() {
        contentView = findViewById(2131296907);
        actionText = findViewById(2131297450);
        descText = findViewById(2131297449);
        adContainer = findViewById(2131296359);
        accelText = findViewById(2131297448);
        iconView = findViewById(2131296619);
        titleText = findViewById(2131297476);
        findViewById(2131296394).setOnClickListener(this);
        if (ExperimentUtils.isExperimentOn()) {
            String[] tabTitles = getResources().getStringArray(2130903044);
            int[] tabIds = getResources().getIntArray(2130903043);
            FragmentPagerItems tabItems = new FragmentPagerItems(this);
            // Titles and ids are paired by index up to the shorter array, e.g. 5 titles and 4 ids
            // give 4 tabs.
            for (int i = 0; i < tabTitles.length && i < tabIds.length; i++) {
                Bundle bundle = new Bundle();
                bundle.putInt("tab_id", tabIds[i]);
                // Each tab fragment gets its id and the log type through its arguments bundle.
                bundle.putString("tab_log_type", "FUNCTION_COMPLETE");
                tabItems.add(FragmentPagerItem.of(tabTitles[i], 1.0f, NewsFeedFragment.class, bundle));
            }
            FragmentPagerItemAdapter tabAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), tabItems);
            ViewPager pager = findViewById(2131297510);
            pager.setAdapter(tabAdapter);
            ((SmartTabLayout) findViewById(2131297511)).setViewPager(pager);
            pager.addOnPageChangeListener(new TabPageChangeListener(this, tabTitles));
        }
    }

    @Override
    public void initBeforeView() {
        if (getIntent().getBooleanExtra("key_is_open_for_notifiy", false)) {
            DeviceUtil.reportEventById(100011, "从常驻通知栏打开“安卓清理专家”次数");
            NotificationHelper.getInstance(this).randomizeNotifyType();
        }
        if (getIntent() != null) {
            this.cleanSize = getIntent().getStringExtra("key_clean_size");
            this.networkAccel = getIntent().getBooleanExtra("key_network_acceleration", false);
            this.resultType = (FunctionType) getIntent().getSerializableExtra("key_function_result_type");
        }

        // Both ids start at 0 and are overwritten only for the listed types.
        int splashAdId = 0;
        int sceneAdId = 0;
        // The listed types get ad ids; PROTECTION and unlisted ones leave both ids at 0
        // and still request loaders.
        switch (resultType) {
            case JUNK_CLEAN:
            case PHONE_BOOSTER:
            case WECHAT_CLEAN:
                sceneAdId = 600024;
                splashAdId = 600004;
                break;
            case SHORT_VIDEO_CLEAN:
            case BATTERY:
            case COOL_DOWN:
            case NETWORK_ACCELERATION:
            case UNINSTALL:
                sceneAdId = 600003;
                splashAdId = 600004;
                break;
        }
        // The splash id and the scene id each get their own loader, with different callback
        // classes.
        AdHelper.createAdLoader(this, splashAdId, new FunctionResultCallback(this));
        AdHelper.createAdLoader(this, sceneAdId, new AdLoadCallback(this));
    }

    @Override
    public void replaceContent() {
        // With an ad loaded, the animation is stopped and the ad shown, then content swaps in
        // after 500 ms; otherwise the parent swap runs at once.
        if (this.adHolder != null) {
            // The animation is stopped before the ad is shown so the two do not run together.
            if (this.svgaView != null) {
                this.svgaView.stopAnimation();
            }
            this.adHolder.show();
            Runnable setContentRunnable = new Runnable() {
                @Override
                public void run() {
                    // Goes through invokeParentEnd because inside the Runnable, super would refer
                    // to the Runnable's parent, not this activity's.
                    FunctionResultActivity.this.invokeParentEnd();
                    if (svgaView != null)
                        svgaView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                    if (adRenderer != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        adRenderer.attachTo(adContainer);
                    }
                }
            };
            // Posted to the main handler, so the view changes run on the UI thread 500 ms after
            // the ad is shown.
            DeviceUtil.mainHandler.postDelayed(setContentRunnable, 500);
            return;
        }
        super.replaceContent();
        // The content view is made visible only after the parent swap, on both the direct path and
        // the delayed path.
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the parent's replaceContent to the delayed runnable, skipping this override's ad
     * branch.
     */
    public void invokeParentEnd() {
        super.replaceContent();
    }

    @Override
    public void loadData() {
        // Each case fills description, event id and icon; for an unlisted type they stay 0 or
        // null and are still reported and applied below.
        switch (resultType) {
            case JUNK_CLEAN:
                // A present size is put in front of a resource suffix, e.g. "12.5MB" followed by
                // that string; an empty size selects a fixed message.
                description = !TextUtils.isEmpty(cleanSize) ? cleanSize + getResources().getString(2131820659)
                        : getResources().getString(2131820658);
                this.eventId = 100014;
                this.eventName = "首页-完成“垃圾清理”次数";
                iconRes = 2131231170;
                titleText.setText(2131820657);
                break;
            case PHONE_BOOSTER:
                description = !TextUtils.isEmpty(cleanSize) ? cleanSize + getResources().getString(2131820586)
                        : getResources().getString(2131820585);
                this.eventId = 100016;
                this.eventName = "首页-完成“手机加速”次数";
                iconRes = 2131231172;
                titleText.setText(2131820638);
                break;
            case WECHAT_CLEAN: {
                if (!TextUtils.isEmpty(cleanSize)) {
                    // Joins the prefix, the size and the suffix into one string.
                    description = MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
                } else {
                    description = "手机很干净";
                }
                this.eventId = 100018;
                this.eventName = "首页-完成“微信专清”次数";
                iconRes = 2131231170;
                titleText.setText(2131820642);
                break;
            }
            case SHORT_VIDEO_CLEAN: {
                if (!TextUtils.isEmpty(cleanSize)) {
                    description = MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
                } else {
                    description = "手机很干净";
                }
                this.eventId = 100023;
                this.eventName = "首页-完成“短视频专清”次数";
                iconRes = 2131231174;
                titleText.setText(2131820641);
                break;
            }
            case BATTERY: {
                description = getResources().getString(2131820584);
                this.eventId = 100025;
                this.eventName = "首页-完成“超强省电”次数";
                iconRes = 2131231168;
                titleText.setText(2131820637);
                break;
            }
            case COOL_DOWN: {
                if (!TextUtils.isEmpty(cleanSize)) {
                    // Only the presence of a size matters here; its value is not shown.
                    description = getResources().getString(2131820599);
                } else {
                    description = getResources().getString(2131820598);
                }
                this.eventId = 100027;
                this.eventName = "首页-完成“手机降温”次数";
                iconRes = 2131231173;
                titleText.setText(2131820639);
                break;
            }
            case NETWORK_ACCELERATION: {
                if (networkAccel) {
                    // Only a completed acceleration reaches this call; the other branch shows the
                    // fallback text instead.
                    CleanStatsManager.getInstance().canTriggerClean(resultType, true);
                    // nextInt(1000) yields 0 to 999, so the shown speed ranges from 100 to 1099,
                    // e.g. 0 gives "100KB/S".
                    int netSpeed = new Random().nextInt(1000) + 100;
                    description = getResources().getString(2131820764) + netSpeed + "KB/S";
                } else {
                    // description stays null on this path, and descText, which later receives it,
                    // is hidden anyway.
                    actionText.setVisibility(View.GONE);
                    descText.setVisibility(View.GONE);
                    accelText.setVisibility(View.VISIBLE);
                    accelText.setText(2131820765);
                }
                this.eventId = 100029;
                this.eventName = "首页-完成“网络加速”次数";
                iconRes = 2131231171;
                titleText.setText(2131820640);
                break;
            }
            case UNINSTALL: {
                // This type always swaps the action and description texts for a single fixed
                // message.
                actionText.setVisibility(View.GONE);
                descText.setVisibility(View.GONE);
                accelText.setVisibility(View.VISIBLE);
                accelText.setText(2131820975);
                this.eventId = 100031;
                this.eventName = "首页-完成“卸载残留”次数";
                iconRes = 2131231169;
                titleText.setText(2131820629);
                break;
            }
        }

        // Reports the completion event and applies the icon and description chosen by the switch.
        DeviceUtil.reportEventById(this.eventId, this.eventName);
        iconView.setImageResource(iconRes);
        descText.setText(description);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through exitToMain so it behaves the same as the close button.
        exitToMain();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case 2131296394: {
                exitToMain();
                break;
            }
        }
    }

    public void exitToMain() {
        // The main screen is started only when the float window is disabled and the main screen is
        // not already open. This screen closes in every case.
        if (FloatWindowManager.getInstance().disabled && !ActivityTracker.isMainActivityOpen())
            startActivityWithAnimation(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public String getSvgaUrl() {
        // Unlisted types, including PROTECTION, get an empty animation name.
        String url = "";
        switch (resultType) {
            case JUNK_CLEAN:
                return "lj.svga";
            case PHONE_BOOSTER:
                return "ss.svga";
            case WECHAT_CLEAN:
                return "wechat.svga";
            case SHORT_VIDEO_CLEAN:
                return "video.svga";
            case BATTERY:
                return "bt.svga";
            case COOL_DOWN:
                return "cl.svga";
            case NETWORK_ACCELERATION:
                return "ws.svga";
            case UNINSTALL:
                return "xc.svga";
        }
        return url;
    }
}
