package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.TTVideoOption;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static settings and small helpers of the ad layer: the application context, the SDK ids that
 * AdHelper.initialize hands in, the ad screens' classes, and size and start helpers.
 */
public class AppConfig {

    public static Context appContext;
    /** The splash screen's ad container. */
    public static FrameLayout bannerContainer;
    /** The ad provider in use; null while ads are off. */
    public static AdManager adManager;
    public static String gdtAppId;
    /** Kuaishou app id and app name. */
    public static String kuaishouAppId;
    public static String kuaishouAppName;
    public static Class<? extends Activity> interstitialClass;
    public static Class<? extends Activity> rewardActivityClass;
    /** 2 once the user agreed to the privacy terms: only then may device ids be read. */
    public static int privacyState;

    /**
     * The hidden strings stay hidden: nothing is decoded, the text comes back as it was given.
     */
    public static String decryptBase64Des(String text, String key) {
        return text;
    }

    /** True for the given percent of the calls. */
    public static boolean randomHit(int percent) {
        return new Random().nextInt(100) < percent;
    }

    public static int dpToPx(float dp) {
        return DeviceUtil.dipToPx(appContext, dp);
    }

    public static int getScreenWidth() {
        return DeviceUtil.getScreenWidth(appContext);
    }

    /** The given width in dp, or the screen's width in dp when none is given. */
    public static float getDpWidthWithPadding(float widthDp) {
        if (widthDp > 0) {
            return widthDp;
        }
        return getScreenWidth() / appContext.getResources().getDisplayMetrics().density;
    }

    public static TTVideoOption buildVideoOption() {
        return new TTVideoOption.Builder().setMuted(true).build();
    }

    public static String md5Hex(byte[] data, boolean upperCase) {
        String hex = DeviceUtil.md5(new String(data));
        return upperCase ? hex.toUpperCase() : hex;
    }

    public static boolean isAppInForeground() {
        return ActivityStack.isResumed;
    }

    public static void finishActivitiesOf(Class<?> cls) {
        for (Activity activity : new ArrayList<>(ActivityStack.activityStack)) {
            if (activity.getClass() == cls && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Starts an activity while the app is in the background, through a PendingIntent.
     */
    public static void dispatchIntent(Intent intent) {
        try {
            PendingIntent.getActivity(appContext, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).send();
        } catch (PendingIntent.CanceledException e) {
            appContext.startActivity(intent);
        }
    }

    /** Initialises the ad provider in use. */
    public static void reloadProviders() {
        if (adManager != null) {
            adManager.initSdk(appContext);
        }
    }

    /** Moves the device id stored under the deprecated key to the current one. */
    @SuppressWarnings("deprecation")
    public static void migrateStoredKeys() {
        String legacyId = PrefsStore.getString(PrefsStore.keyLegacyId, null);
        if (legacyId != null && PrefsStore.getString(PrefsStore.keyDeviceId, null) == null) {
            PrefsStore.setString(PrefsStore.keyDeviceId, legacyId);
        }
    }
}
