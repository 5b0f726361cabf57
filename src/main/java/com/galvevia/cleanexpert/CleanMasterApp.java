package com.galvevia.cleanexpert;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * The application. onCreate sets up what every screen uses (preferences, the main-thread handler,
 * the contexts of the ad layer, activity tracking) and starts the background parts.
 */
public class CleanMasterApp extends Application implements IntentStarter {

    public static CleanMasterApp instance;
    public static Context appContext;
    /** Debuggable builds skip the splash wait. */
    public static boolean debugEnabled;
    /** Set once the ad SDKs are ready. */
    public static boolean isAdInitialized;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        debugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        DeviceUtil.prefs = getSharedPreferences("clean_expert", MODE_PRIVATE);
        DeviceUtil.mainHandler = new Handler(Looper.getMainLooper());
        ContextHolder.instance = new ContextHolder(this);
    }

    /** Starts an activity from the application context. */
    @Override
    public void launch(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
