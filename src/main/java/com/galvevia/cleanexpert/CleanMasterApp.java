package com.galvevia.cleanexpert;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;

import com.galvevia.cleanexpert.daemon.watch.WatchDogService;
import com.galvevia.cleanexpert.daemon.work.WorkService;

/**
 * The application. onCreate sets up what every screen uses (preferences, the main-thread handler,
 * the contexts of the ad layer, activity tracking), starts the background parts (floating ball,
 * timed notification, keep-alive watchdog) and, once the privacy terms were agreed on an earlier
 * start, the SDKs.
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
        // Read once at start from the build's FLAG_DEBUGGABLE.
        debugEnabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Preferences and the main handler are set first, because later steps read and post
        // through DeviceUtil.
        DeviceUtil.prefs = getSharedPreferences("clean_expert", MODE_PRIVATE);
        DeviceUtil.mainHandler = new Handler(Looper.getMainLooper());
        AppConfig.appContext = this;
        AdUtils.initPrefs();
        AdConfig.application = this;
        AdConfig.initCallback = new AppInitCallback();
        ContextHolder.instance = new ContextHolder(this);
        // Registered in onCreate, so every activity is tracked, including the first one.
        registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());
        registerActivityLifecycleCallbacks(new AdActivityLifecycleTracker());
        // Created here so that its handler runs on the main thread.
        FloatWindowManager.getInstance();
        NotifyScheduler.getInstance(this).scheduleNotification();
        DeviceUtil.workServiceClass = WorkService.class;
        // These run on every process start, whether or not the terms were agreed.
        DeviceUtil.setSportStarted(this, true);
        DeviceUtil.startServiceCompat(this, WatchDogService.class);
        // The system's periodic sync of the app's account starts the watchdog again after a kill.
        SyncService.startSync(this);
        // key_start_app marks that the terms were agreed on an earlier start; on a first start the
        // SDKs wait for the dialog.
        if (DeviceUtil.getBooleanPref("key_start_app", false)) {
            // The same start of the SDKs as on the privacy dialog's Agree.
            AdConfig.agreedPrivacy = true;
            AdConfig.initSdk();
            AdHelper.initialize(AdConfig.application, AdConfig.appName, AdConfig.channel, AdConfig.versionName, "YOUR_BAIDU_APP_ID", "YOUR_APP_ID_1", "YOUR_APP_ID_2", "YOUR_APP_ID_2", "", AdConfig.deviceId, "http://log.example/pb/clean/", "http://log.example/api/clean/", "http://log.example/clean/log");
            StartupTaskRunner.runTasks();
            AdConfig.initThirdParty();
            // The usage check runs off the main thread, on the shared executor.
            ExecutorHolder.executor.execute(new UsageThresholdTask());
        }
    }

    /** Starts an activity from the application context. */
    @Override
    public void launch(Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
