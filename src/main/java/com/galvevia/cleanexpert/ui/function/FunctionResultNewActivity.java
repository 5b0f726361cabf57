/*
 * Shows the result screen after a cleaning function finishes. It reads the clean size and function
 * type from the launching intent, requests two ads keyed by that type, picks an SVGA animation
 * asset and a result line for the type, and reports a completion event. resultType is assigned
 * only in initBeforeView and is switched on by getSvgaUrl and loadData, so those must run after
 * it. replaceContent moves from the animation to the result content, and attaches the ad if
 * adLoader has been set by then. The system back action and the ivBack icon both go through
 * exitPage.
 */
package com.galvevia.cleanexpert.ui.function;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galvevia.cleanexpert.AbstractViewAd;
import com.galvevia.cleanexpert.ActivityStartEvent;
import com.galvevia.cleanexpert.ActivityTracker;
import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.CleanFinishedListener;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.AdViewLoadListener;
import com.galvevia.cleanexpert.MainActivity;
import com.galvevia.cleanexpert.MapUtils;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.SvgaSplashActivity;

public class FunctionResultNewActivity extends SvgaSplashActivity implements View.OnClickListener {
    public TextView resultView;
    public FrameLayout adContainer;
    public View loadingView;
    /**
     * Raw size string from the key_clean_size extra. Null or empty selects the 'already clean'
     * wording in loadData; otherwise it is placed in front of the type's result wording.
     */
    public String cleanSize;
    public FunctionType resultType;
    /**
     * Ad view that replaceContent attaches into adContainer after the 500 ms delay. It is not
     * assigned in this class, so it stays null unless something sets this public field.
     */
    public AbstractViewAd adLoader;
    /**
     * Chooses the path in replaceContent: when non-null it is shown and the content swap is
     * delayed 500 ms, and when null the swap happens at once with no ad attached.
     */
    public ActivityStartEvent svgaController;
    public String resultText;
    public int statId;
    public String statName;

    /**
     * Runs the intent parsing and both ad requests. Leaving this method with resultType unset
     * breaks getSvgaUrl and loadData, because both switch on it.
     */
    @Override
    public void initBeforeView() {
        Intent intent = getIntent();
        // Counted as event 100011 only when the key_is_open_for_notifiy extra is true, and
        // getBooleanExtra returns false when the extra is absent. The count does not depend on the
        // function type.
        if (intent.getBooleanExtra("key_is_open_for_notifiy", false)) {
            DeviceUtil.reportEventById(100011, "从常驻通知栏打开“安卓清理专家”次数");
        }
        if (getIntent() != null) {
            cleanSize = getIntent().getStringExtra("key_clean_size");
            resultType = (FunctionType) getIntent().getSerializableExtra("key_function_result_type");
        }
        int cleanFinishedAdId = 0;
        int svgaFinishedAdId = 0;
        // resultType must be non-null here; a missing "key_function_result_type" extra throws on
        // the switch. PROTECTION and anything after UNINSTALL leave both ad ids at 0.
        switch (resultType) {
            case JUNK_CLEAN:
            case PHONE_BOOSTER:
            case WECHAT_CLEAN:
                // Example: JUNK_CLEAN requests 600024 as the clean-finished ad and 600004 as the
                // SVGA-finished ad. Every matched type shares 600004, and only the clean-finished
                // id differs between the two groups.
                cleanFinishedAdId = 600024;
                svgaFinishedAdId = 600004;
                break;
            case SHORT_VIDEO_CLEAN:
            case BATTERY:
            case COOL_DOWN:
            case NETWORK_ACCELERATION:
            case UNINSTALL:
                cleanFinishedAdId = 600003;
                svgaFinishedAdId = 600004;
                break;
        }
        // Two loaders are created: the SVGA-finished id and the clean-finished id. With an
        // unmatched type both are requested with id 0.
        AdHelper.createAdLoader(this, svgaFinishedAdId, new CleanFinishedListener(FunctionResultNewActivity.this));
        AdHelper.createAdLoader(this, cleanFinishedAdId, new AdViewLoadListener(FunctionResultNewActivity.this));
    }


    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loadingView);
        resultView = findViewById(R.id.tvResult);
        adContainer = findViewById(R.id.adContainer);
        findViewById(R.id.ivBack).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_function_result_new;
    }

    /**
     * Maps each function type to a bundled animation asset name, so COOL_DOWN, for example,
     * returns cl.svga.
     */
    @Override
    public String getSvgaUrl() {
        String url;
        // PROTECTION and types after UNINSTALL yield an empty asset name.
        switch (resultType) {
            case JUNK_CLEAN:
                url = "lj.svga";
                break;
            case PHONE_BOOSTER:
                url = "ss.svga";
                break;
            case WECHAT_CLEAN:
                url = "wechat.svga";
                break;
            case SHORT_VIDEO_CLEAN:
                url = "video.svga";
                break;
            case BATTERY:
                url = "bt.svga";
                break;
            case COOL_DOWN:
                url = "cl.svga";
                break;
            case NETWORK_ACCELERATION:
                url = "ws.svga";
                break;
            case UNINSTALL:
                url = "xc.svga";
                break;
            default:
                url = "";
                break;
        }
        return url;
    }

    @Override
    public void loadData() {
        // PROTECTION and types past UNINSTALL fall to default, leaving resultText null and statId
        // 0, and that pair is still reported below.
        switch (resultType) {
            case JUNK_CLEAN:
                // Example: with cleanSize "120MB" the text is "120MB" followed by the
                // junk_hint_is_clean_result string. With null or "" it is the junk_hint_is_clean
                // string alone.
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(R.string.junk_hint_is_clean) : cleanSize + getResources().getString(R.string.junk_hint_is_clean_result);
                statId = 100014;
                statName = "首页-完成“垃圾清理”次数";
                break;
            case PHONE_BOOSTER:
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(R.string.phone_speed_has_done) : cleanSize + getResources().getString(R.string.phone_speed_done);
                statId = 100016;
                statName = "首页-完成“手机加速”次数";
                break;
            case WECHAT_CLEAN:
                // The tail here carries an MB unit, unlike SHORT_VIDEO_CLEAN, so the text is built
                // through MapUtils from the 共节约 prefix, the raw cleanSize and an MB-suffixed tail.
                resultText = TextUtils.isEmpty(cleanSize) ? "手机很干净" :
                        MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "MB空间");
                statId = 100018;
                statName = "首页-完成“微信专清”次数";
                break;
            case SHORT_VIDEO_CLEAN:
                if (!TextUtils.isEmpty(cleanSize)) {
                    resultText = MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
                } else {
                    resultText = "手机很干净";
                }
                statId = 100023;
                statName = "首页-完成“短视频专清”次数";
                break;
            case BATTERY:
                resultText = getResources().getString(R.string.battery_save_done);
                statId = 100025;
                statName = "首页-完成“超强省电”次数";
                break;
            case COOL_DOWN:
                // Chooses between two string resources only by whether cleanSize is empty, and the
                // size value itself is never shown for this type.
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(2131820598) : getResources().getString(2131820599);
                statId = 100027;
                statName = "首页-完成“手机降温”次数";
                break;
            case NETWORK_ACCELERATION:
                resultText = getResources().getString(R.string.network_acc_already);
                statId = 100029;
                statName = "首页-完成“网络加速”次数";
                break;
            case UNINSTALL:
                resultText = getResources().getString(R.string.uninstall_residue_done);
                statId = 100031;
                statName = "首页-完成“卸载残留”次数";
                break;
            default:
                break;
        }
        DeviceUtil.reportEventById(statId, statName);
        // resultView is bound in initViews, so loadData must run after initViews or this call
        // dereferences null.
        resultView.setText(resultText);
    }

    /**
     * With a controller present, it stops the animation, shows the controller, and then posts the
     * rest to the main handler for 500 ms later. When adLoader is still null at that moment,
     * adContainer keeps whatever visibility the layout gave it.
     */
    @Override
    public void replaceContent() {
        if (svgaController != null) {
            if (svgaView != null) {
                svgaView.stopAnimation();
            }
            svgaController.show();
            DeviceUtil.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callSuperOnResultReady();
                    if (svgaView != null) {
                        svgaView.setVisibility(View.GONE);
                    }
                    loadingView.setVisibility(View.VISIBLE);
                    if (adLoader != null) {
                        adContainer.setVisibility(View.VISIBLE);
                        adLoader.attachTo(adContainer);
                    }
                }
            }, 500);
        } else {
            super.replaceContent();
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives the delayed Runnable in replaceContent a way to reach the base replaceContent. Inside
     * the anonymous class, a plain super call would target the Runnable's superclass and not the
     * activity's.
     */
    public void callSuperOnResultReady() {
        super.replaceContent();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            exitPage();
        }
    }

    /**
     * Reopens MainActivity only when the float window is disabled and MainActivity is not already
     * open. In every case the activity then finishes.
     */
    public void exitPage() {
        if (FloatWindowManager.getInstance().disabled && !ActivityTracker.isMainActivityOpen()) {
            startActivityWithAnimation(new Intent(this, MainActivity.class));
        }
        finish();
    }

}
