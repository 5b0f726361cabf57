/*
 * Shows the result screen after one of the app's functions finishes. initViews binds the views,
 * starts a four-second countdown animator and loads an SVGA animation, with each callback
 * receiving this activity. initData reads the function type and cleaned size from the launching
 * intent, then creates two ad loaders whose ids depend on that type. updateResultText picks the
 * result text and analytics event for the same type, reports the event and shows the text. Both
 * the back key and the result button go through goBack.
 */
package com.galvevia.cleanexpert.ui.function;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.galvevia.cleanexpert.ActivityStartEvent;
import com.galvevia.cleanexpert.ActivityTracker;
import com.galvevia.cleanexpert.AbstractViewAd;
import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.MapUtils;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.MainActivity;
import com.galvevia.cleanexpert.PhoneBoosterAnimationCallback;
import com.galvevia.cleanexpert.PhoneBoosterResultAnimCallback;
import com.galvevia.cleanexpert.PhoneBoosterResultAnimListener;
import com.galvevia.cleanexpert.PhoneBoosterResultCallback;
import com.galvevia.cleanexpert.PhoneBoosterStateCallback;
import com.galvevia.cleanexpert.R;

import java.util.Random;

public class PhoneBoosterResultActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Comes from the "key_clean_size" extra and may be null; updateResultText uses
     * TextUtils.isEmpty, so null and "" both choose the no-size text.
     */
    public String cleanSize;
    /**
     * Both switches in this class dereference this enum, so it must be non-null before initData or
     * updateResultText runs; switching on a null enum throws NullPointerException.
     */
    public FunctionType resultType;

    public View contentView;
    public TextView subtitleText;
    public View headerView;
    public TextView titleText;
    public TextView resultTextView;

    public FrameLayout adContainer;
    public AbstractViewAd viewAd;
    public ActivityStartEvent ad;
    public SVGAImageView animView;
    /**
     * Only updateResultText writes these three fields, and they keep their earlier values (null,
     * 0, null at first) for any type its switch does not list.
     */
    public String resultText;
    public int eventId;
    public String eventName;

    @Override
    public void initViews() {

        contentView = findViewById(R.id.rl_result_content_layout);
        subtitleText = findViewById(R.id.tv_result_title);
        headerView = findViewById(R.id.ll_result_title);
        titleText = findViewById(R.id.tv_result_title_human);
        resultTextView = findViewById(R.id.tv_result_title_junk_size);
        adContainer = findViewById(R.id.fl_ad_container);
        animView = findViewById(R.id.anim_svga_view);
        findViewById(R.id.tv_result_function_button).setOnClickListener(this);

        // The start value is drawn from 0 to 999 and falls to 0 over 4000 ms. For example, if 640
        // is drawn, the listener receives descending values from 640 to 0, once per animation
        // frame.
        final ValueAnimator animator = ValueAnimator.ofInt(new Random().nextInt(1000), 0);
        animator.setDuration(4 * 1000);
        animator.addUpdateListener(new PhoneBoosterResultAnimListener(this));
        animator.start();
        // Loading is asynchronous through the shared parser, and the result is handed to a
        // callback built on this activity. The SVGA view's own callback is set on the next line
        // and is independent of this load.
        SVGAParser.sharedInstance.loadAsset("ss.svga", new PhoneBoosterAnimationCallback(this));
        animView.callback = new PhoneBoosterResultAnimCallback(this);
    }

    @Override
    public void initData() {
        final Intent intent = getIntent();
        // When the activity is opened from the resident notification, a launch event is reported
        // once, before the result extras are read.
        boolean fromNotify = intent.getBooleanExtra("key_is_open_for_notifiy",false);
        if(fromNotify){
            DeviceUtil.reportEventById(100011,"从常驻通知栏打开“安卓清理专家”次数");
        }
        if (getIntent() != null) {
            cleanSize = getIntent().getStringExtra("key_clean_size");
            resultType = (FunctionType) getIntent().getSerializableExtra("key_function_result_type");
        }

        // Both ids stay 0 for types not listed below, and both loaders are still created with
        // 0.
        int stateAdId = 0;
        int resultAdId = 0;
        // 按功能类型选择广告位，其余类型不加载
        switch (resultType) {
            case JUNK_CLEAN:
            case PHONE_BOOSTER:
            case WECHAT_CLEAN:
                stateAdId = 600004;
                resultAdId = 600024;
                break;
            case SHORT_VIDEO_CLEAN:
            case BATTERY:
            case COOL_DOWN:
            case NETWORK_ACCELERATION:
            case UNINSTALL:
                stateAdId = 600004;
                resultAdId = 600003;
                break;
        }

        // The two loaders are created one after the other, each with its own callback on this
        // activity, so two ad requests are made per screen.
        AdHelper.createAdLoader(this, stateAdId, new PhoneBoosterStateCallback(this));
        AdHelper.createAdLoader(this, resultAdId, new PhoneBoosterResultCallback(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_booster_result_layout;
    }

    /**
     * Only when the float window manager's disabled flag is set and no MainActivity is tracked as
     * open is MainActivity started first. In every case this activity then finishes.
     */
    public void goBack() {
        final FloatWindowManager manager = FloatWindowManager.getInstance();
        if (manager.disabled && !ActivityTracker.isMainActivityOpen()) {
            final Intent intent = new Intent(this, MainActivity.class);
            startIntent(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    public void onClick(View v) {
        // Only the result function button is registered in initViews, so this id check is the only
        // path from a click to goBack.
        if (v.getId() == R.id.tv_result_function_button) {
            goBack();
        }
    }

    /**
     * The size is added to the text only for JUNK_CLEAN and PHONE_BOOSTER (size first, then the
     * resource hint) and for WECHAT_CLEAN and SHORT_VIDEO_CLEAN (wrapped as 共节约…空间). For example,
     * "120MB" with PHONE_BOOSTER shows "120MB" followed by the boost-finish hint.
     */
    @Override
    public void updateResultText() {
        // 按功能类型设置结果文案与统计事件
        switch (resultType) {
            case JUNK_CLEAN:
                if (!TextUtils.isEmpty(cleanSize)) {
                    resultText = cleanSize + getResources().getString(R.string.activity_jing_clean_finish_hint);
                } else {
                    resultText = getResources().getString(R.string.activity_jing_clean_finish_no_hint);
                }
                eventId = 100014;
                eventName = "首页-完成“垃圾清理”次数";
                break;
            case PHONE_BOOSTER:
                if (!TextUtils.isEmpty(cleanSize)) {
                    resultText = cleanSize + getResources().getString(R.string.activity_boost_finish_hint);
                } else {
                    resultText = getResources().getString(R.string.activity_boost_finish_no_hint);
                }
                eventId = 100016;
                eventName = "首页-完成“手机加速”次数";
                break;
            case WECHAT_CLEAN:
                if (!TextUtils.isEmpty(cleanSize)) {
                    // Same text as SHORT_VIDEO_CLEAN; only the reported event differs.
                    resultText = MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
                } else {
                    resultText = "手机很干净";
                }
                eventId = 100018;
                eventName = "首页-完成“微信专清”次数";
                break;
            case SHORT_VIDEO_CLEAN:
                if (!TextUtils.isEmpty(cleanSize)) {
                    resultText = MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
                } else {
                    resultText = "手机很干净";
                }
                eventId = 100023;
                eventName = "首页-完成“短视频专清”次数";
                break;
            case BATTERY:
                resultText = getResources().getString(R.string.activity_power_finish_hint);
                eventId = 100025;
                eventName = "首页-完成“超强省电”次数";
                break;
            case COOL_DOWN:
                if (!TextUtils.isEmpty(cleanSize)) {
                    // For COOL_DOWN, cleanSize only decides which of the two strings is used and
                    // is never shown.
                    resultText = getResources().getString(R.string.activity_cooling_finish_hint);
                } else {
                    resultText = getResources().getString(R.string.activity_cooling_finish_no_hint);
                }
                eventId = 100027;
                eventName = "首页-完成“手机降温”次数";
                break;
            case NETWORK_ACCELERATION:
                resultText = getResources().getString(R.string.network_acc_already);
                eventId = 100029;
                eventName = "首页-完成“网络加速”次数";
                break;
            case UNINSTALL:
                resultText = getResources().getString(R.string.uninstall_residue_done);
                eventId = 100031;
                eventName = "首页-完成“卸载残留”次数";
                break;
        }
        // The event is reported before the text is set, and it is sent even for unlisted types,
        // with whatever id and name the fields already hold.
        DeviceUtil.reportEventById(eventId, eventName);
        resultTextView.setText(resultText);
    }
}
