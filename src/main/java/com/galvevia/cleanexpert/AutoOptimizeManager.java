package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;

import com.galvevia.cleanexpert.dialog.AutoOptimizeDialog;

/**
 * The one-tap optimize offer: the lock-screen feed opens it when it closes, and the background
 * check (BackgroundCheckTask, every second) opens it over other apps at most once an hour. The
 * dialog also carries the auto-optimize ad (slot 600029).
 */
public class AutoOptimizeManager {
    public static final long SHOW_INTERVAL = 60 * 60 * 1000L;
    public static final String KEY_SHOW_TIME = "auto_optimize_show_time";

    public static volatile AutoOptimizeManager instance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static AutoOptimizeManager getInstance() {
        if (instance == null) {
            synchronized (AutoOptimizeManager.class) {
                if (instance == null) {
                    instance = new AutoOptimizeManager();
                }
            }
        }
        return instance;
    }

    /**
     * Offers the dialog while the app is in the background, when a window over other apps is
     * allowed and the last offer is an interval old.
     */
    public void maybeShowAd() {
        Context context = CleanMasterApp.instance;
        if (ActivityTracker.inForeground || !PermissionHelper.getInstance().canShowFloatWindow(context)) {
            return;
        }
        long now = System.currentTimeMillis();
        // For example, an offer 40 minutes ago gives 2,400,000 ms, which is under 3,600,000 ms, so
        // nothing shows.
        if (now - DeviceUtil.getLongPrefDefault(KEY_SHOW_TIME) < SHOW_INTERVAL) {
            return;
        }
        // The time is stored before the dialog starts, so a start that fails still waits a full
        // interval.
        DeviceUtil.putLongPref(KEY_SHOW_TIME, now);
        showOptimizeDialog(context);
    }

    /**
     * Starts the dialog in its own task, so a finishing activity or the application may ask.
     */
    public void showOptimizeDialog(Context context) {
        Intent intent = new Intent(context, AutoOptimizeDialog.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
