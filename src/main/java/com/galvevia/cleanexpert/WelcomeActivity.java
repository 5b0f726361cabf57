/*
 * Runs the launch screen: after a short wait it either shows the privacy dialog on first launch or
 * loads a splash ad, then moves on to the next screen. start posts message 1 to handler,
 * immediately when CleanMasterApp.debugEnabled is set and after 2 s otherwise; an event on
 * adEventSubscriber can deliver it early. Handling message 1 chooses between the dialog and
 * loadAd. loadAd posts message 2 as a 10 s timeout, and every ad outcome or that timeout ends in
 * jumpToNext. onPause, onResume and jumpToNext share wasResumed and adReady, so navigation waits
 * while the screen is in the background with a ready ad.
 */
package com.galvevia.cleanexpert;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galvevia.cleanexpert.wallpaper.LiveWallPaperActivity;

import java.util.Objects;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    //是否从桌面启动被使用过,true 使用过，false 没有使用过
    public boolean launched;
    public Dialog privacyDialog;
    public TextView primaryButton;
    public TextView secondaryButton;
    public ProgressBar progressBar;
    public View privacyContent;
    public View privacyButtons;
    public FrameLayout adContainer;

    public AdHandler adHandler;
    /**
     * Message 1 starts the launch flow, and message 2 is the ad timeout that calls jumpToNext. The
     * handler is bound to the looper of the thread that creates the activity.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        if (!launched) {
                            launched = true;
                            DeviceUtil.reportEventById(100_010, "从手机桌面打开“安卓清理专家”次数");
                            // This flag marks an earlier run; nothing in this code sets it.
                            if (DeviceUtil.getBooleanPref("key_start_app", false)) {
                                //之前有启动过app 直接加载开屏广告
                                loadAd();
                            } else {
                                if (!isFinishing()) {
                                    DeviceUtil.reportEventById(100_037, "新增用户首次启动app");
                                    // The agree and disagree buttons share one
                                    // WelcomeClickListener, which is given this activity.
                                    privacyDialog = new PrivacyDialog(WelcomeActivity.this);
                                    primaryButton = privacyDialog.findViewById(R.id.agree);
                                    secondaryButton = privacyDialog.findViewById(R.id.disagree);
                                    progressBar = privacyDialog.findViewById(R.id.progress_bar);
                                    privacyContent = privacyDialog.findViewById(R.id.privacy_content);
                                    privacyButtons = privacyDialog.findViewById(R.id.privacy_buttons);
                                    WelcomeClickListener clickListener = new WelcomeClickListener(WelcomeActivity.this);
                                    primaryButton.setOnClickListener(clickListener);
                                    secondaryButton.setOnClickListener(clickListener);
                                    privacyDialog.show();
                                    //通知栏权限已授予时上报
                                    Objects.requireNonNull(PermissionHelper.getInstance());
                                    if (DeviceUtil.areNotificationsEnabled(WelcomeActivity.this)) {
                                        DeviceUtil.reportEventById(200_018, "权限-“通知栏”权限自动授予成功");
                                    }
                                }
                            }
                            // Runs on both branches, after the dialog has been shown or the ad
                            // request has been made.
                            AdConfig.runStartupTasks();
                        }
                        break;
                    case 2:
                        jumpToNext();
                        break;

                }
        }
    };
    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Back presses are ignored, so the launch screen cannot be left before it routes onward.
     */
    @Override
    public void onBackPressed() {
        // no op
    }

    @Override
    public void initViews() {
        adContainer = findViewById(R.id.ad_container);
        // Also stored in AppConfig so that other code can reach the ad container.
        AppConfig.bannerContainer = adContainer;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void start() {
        try {
            DeviceUtil.logTransactionCodes();
        } catch (Throwable e) {
            // A failure here is only printed and does not stop the launch flow.
            e.printStackTrace();
        }
        launched = false;
        if (CleanMasterApp.debugEnabled) {
            handler.sendEmptyMessage(1);
        } else {
            handler.sendEmptyMessageDelayed(1, 2000L);
        }
        //注册监听
        EventBus.getInstance().register(this.adEventSubscriber, true);
    }

    /**
     * Any event cancels the pending delayed message 1 and delivers it at once, cutting short the 2
     * s wait. The launched flag keeps a late event from repeating the work.
     */
    public Subscriber<EmptyPlaceholder> adEventSubscriber = new Subscriber<EmptyPlaceholder>() {

        @Override
        public void onEvent(EmptyPlaceholder event) {
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessage(1);
            }

        }
    };

    /**
     * Synchronized because it is reached from ad callbacks, from the timeout message and from
     * onResume.
     */
    public final synchronized void jumpToNext() {
        if (handler != null) {
            handler.removeMessages(2);
        }
        // With an ad ready while the screen is paused, navigation is deferred: setting wasResumed
        // arms the next onResume to call back here. Traced: onPause clears the flag, the ad closes
        // and this sets it, then onResume sees it with adReady and reruns this method, which now
        // passes.
        if (adReady && !wasResumed) {
            wasResumed = true;
            return;
        }

        if (isFinishing()) {
            return;
        }
        //第一次启动显示桌面悬浮壁纸
        if (!DeviceUtil.isEnabled("key_show_wallpaper")) {//没有弹窗过
            // The flag is written before the start, so the wallpaper screen opens only on the
            // first run.
            DeviceUtil.putBooleanPref("key_show_wallpaper", true);
            Intent intent = new Intent(CleanMasterApp.instance, LiveWallPaperActivity.class);
            // NEW_TASK is needed because the intent is started from the application context rather
            // than from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CleanMasterApp.instance.startActivity(intent);
        } else {//弹过窗口
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startNewActivity(intent);
        }
        finish();
    }


    /**
     * After the privacy consent the main screen follows at once.
     */
    public void goToMain() {
        // Unlike jumpToNext, this skips the ad-state and wallpaper checks.
        startNewActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public void loadAd() {
        adHandler = AdHelper.createAdLoader(this, 600_001, new AdDataCallback() {
            @Override
            public void onAdReady(AdEvent data) {
                // A ready ad cancels the timeout, so from then on the screen leaves only through
                // onAdClosed or onAdError.
                if (handler != null) {
                    handler.removeMessages(2);
                }
                if (data instanceof AbstractContainerAd) {
                    adView = (AbstractContainerAd) data;
                    if (adView != null) {
                        adView.attachTo(adContainer);
                    }
                    // adReady is what makes jumpToNext defer while the screen is paused.
                    adReady = adView.loaded;
                }
            }

            @Override
            public void onAdError(int code) {
                if (handler != null) {
                    handler.removeMessages(2);
                }
                jumpToNext();
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClosed() {
                if (handler != null) {
                    handler.removeMessages(2);
                }
                jumpToNext();
            }
        });

        if (handler != null) {
            // If no ad outcome arrives within 10 s, message 2 calls jumpToNext.
            handler.sendEmptyMessageDelayed(2, 10 * 1000L);
        }
        // A null loader means no ad callback will arrive, so the screen moves on at once.
        if (adHandler == null) {
            jumpToNext();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //取消事件监听
        EventBus.getInstance().unregister(this.adEventSubscriber);
        if (handler != null) {
            // Clearing all messages and then nulling handler keeps a pending timeout or launch
            // message from running after destroy. The null checks elsewhere rely on this.
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }


    //是否被恢复
    public boolean wasResumed = false;
    public boolean adReady = false;

    @Override
    public void onPause() {
        super.onPause();
        this.wasResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes a navigation that jumpToNext deferred while the screen was paused.
        if (wasResumed && adReady) {
            jumpToNext();
        }
        wasResumed = true;
    }

    public AbstractContainerAd adView;

}
