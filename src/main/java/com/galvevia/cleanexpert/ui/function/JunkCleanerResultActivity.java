/*
 * Shows the junk-clean result screen with a number animation, the lj.svga animation and two ads.
 * initViews binds the views, starts a value animator and loads the SVGA asset. handleIntent reads
 * the clean size and function type and requests the ads. updateUi builds the result line and
 * reports a completion event from resultType, so it needs both handleIntent and initViews to have
 * run first. Animation frames, the parsed SVGA and ad results are each delivered to a separate
 * listener object that is given this activity.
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
import com.galvevia.cleanexpert.AbstractViewAd;
import com.galvevia.cleanexpert.ActivityStartEvent;
import com.galvevia.cleanexpert.ActivityTracker;
import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.CleanEventListener;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.FloatWindowManager;
import com.galvevia.cleanexpert.FunctionType;
import com.galvevia.cleanexpert.JunkCleanerAnimatorListener;
import com.galvevia.cleanexpert.JunkCleanerResultCallback;
import com.galvevia.cleanexpert.MainActivity;
import com.galvevia.cleanexpert.MapUtils;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.JunkResultAnimCallback;
import com.galvevia.cleanexpert.JunkResultSvgaCallback;

import java.util.Random;

public class JunkCleanerResultActivity extends BaseActivity implements View.OnClickListener {
    public TextView resultView;
    public FrameLayout adContainer;
    public View loadingView, contentView;
    public String cleanSize;
    public FunctionType resultType;
    public AbstractViewAd adLoader;
    public ActivityStartEvent animController;
    public String resultText;
    public int statId;
    public String statName;
    public SVGAImageView animView;
    public TextView headerView;
    public TextView subTitleView;

    @Override
    public void initViews() {
        loadingView = findViewById(R.id.loadingView);
        headerView =  findViewById(R.id.tvHeader);
        contentView =  findViewById(R.id.contentView);
        subTitleView =  findViewById(R.id.tvSubTitle);
        resultView = findViewById(R.id.tvResult);
        adContainer = findViewById(R.id.adContainer);
        animView = findViewById(R.id.svgCleaner);
        findViewById(R.id.ivBack).setOnClickListener(this);
        // Counts an integer down to 0 over 4000 ms from a random start between 300 and 1299:
        // nextInt(1000) gives 0 to 999, and 300 is added. For example, 512 plus 300 starts at 812.
        // Each frame goes to JunkCleanerAnimatorListener.
        ValueAnimator animator = ValueAnimator.ofInt(new Random().nextInt(1000) + 300, 0);
        animator.setDuration(4000);
        animator.addUpdateListener(new JunkCleanerAnimatorListener(JunkCleanerResultActivity.this));
        animator.start();
        // The shared parser delivers the loaded asset to JunkResultSvgaCallback instead of
        // returning it here. Playback events on animView are routed to JunkResultAnimCallback on
        // the next line.
        SVGAParser.sharedInstance.loadAsset("lj.svga", new JunkResultSvgaCallback(JunkCleanerResultActivity.this));
        animView.callback = new JunkResultAnimCallback(JunkCleanerResultActivity.this);

    }




    @Override
    public int getLayoutId() {
        return R.layout.activity_function_result_new2;
    }



    /**
     * Uses the same extras and ad ids as FunctionResultNewActivity.initBeforeView, but with this
     * class's listeners. The resultType set here is what updateUi switches on.
     */
    @Override
    public void handleIntent() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("key_is_open_for_notifiy", false)) {
            DeviceUtil.reportEventById(100011, "从常驻通知栏打开“安卓清理专家”次数");
        }
        if (getIntent() != null) {
            cleanSize = getIntent().getStringExtra("key_clean_size");
            resultType = (FunctionType) getIntent().getSerializableExtra("key_function_result_type");
        }
        int cleanFinishedAdId = 0;
        int svgaFinishedAdId = 0;
        // A null resultType throws here. PROTECTION and types past UNINSTALL leave both ids at 0.
        switch (resultType) {
            case JUNK_CLEAN:
            case PHONE_BOOSTER:
            case WECHAT_CLEAN:
                // The junk, booster and WeChat types get 600024 for the clean-finished ad, and the
                // other five matched types get 600003. All of them use 600004 for the first
                // loader.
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
        AdHelper.createAdLoader(this, svgaFinishedAdId, new CleanEventListener(JunkCleanerResultActivity.this));
        AdHelper.createAdLoader(this, cleanFinishedAdId, new JunkCleanerResultCallback(JunkCleanerResultActivity.this));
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
     * Reopens MainActivity only when the float window is disabled and MainActivity is not open,
     * then always finishes.
     */
    public void exitPage() {
        if (FloatWindowManager.getInstance().disabled && !ActivityTracker.isMainActivityOpen()) {
            startActivityWithAnimation(new Intent(this, MainActivity.class));
        }
        finish();
    }


    /**
     * Uses the same text rules and event ids as FunctionResultNewActivity.loadData for the six
     * types that have a case here.
     */
    @Override
    public void updateUi() {
        // NETWORK_ACCELERATION and UNINSTALL fall to default: resultText stays null, statId 0,
        // yet the event is still reported and the text set.
        switch (resultType) {
            case JUNK_CLEAN:
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(R.string.junk_hint_is_clean) : cleanSize + getResources().getString(R.string.junk_hint_is_clean_result);
                statId = 100014;
                statName = "首页-完成“垃圾清理”次数";
                break;
            case PHONE_BOOSTER:
                // Example: cleanSize "300MB" gives "300MB" followed by the phone_speed_done
                // string. An empty or null size shows the phone_speed_has_done string alone.
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(R.string.phone_speed_has_done) : cleanSize + getResources().getString(R.string.phone_speed_done);
                statId = 100016;
                statName = "首页-完成“手机加速”次数";
                break;
            case WECHAT_CLEAN:
                resultText = TextUtils.isEmpty(cleanSize) ? "手机很干净" :
                        MapUtils.concat(MapUtils.newBuilder("共节约"), cleanSize, "空间");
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
                resultText = TextUtils.isEmpty(cleanSize) ? getResources().getString(2131820598) : getResources().getString(2131820599);
                statId = 100027;
                statName = "首页-完成“手机降温”次数";
                break;
            default:
                break;
        }
        DeviceUtil.reportEventById(statId, statName);
        // resultView comes from initViews, so this call needs initViews to have run before
        // updateUi.
        resultView.setText(resultText);
    }

}
