package com.galvevia.cleanexpert;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

import java.util.List;

/**
 * The components of the guard service that AdUtils.startGuardService starts: the keep-alive
 * service, the activity that starts it on API 26+ and the receiver that restarts it.
 */
public class ComponentResolver {
    public static ComponentResolver instance;

    public Class<? extends Service> serviceClass = WatchDogService.class;
    public Class<? extends android.app.Activity> activityClass = com.galvevia.cleanexpert.proxy.AdProxy.class;
    public Class<? extends BroadcastReceiver> receiverClass = FallbackReceiver.class;

    /**
     * Synchronized so all threads share one instance; the class fields choose which components are
     * used.
     */
    public static synchronized ComponentResolver getInstance() {
        if (instance == null) {
            instance = new ComponentResolver();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public static boolean isRunning(Context context, String serviceName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Checks at most 100 running services, and from API 26 on only this app's own services are
        // listed; a null manager or list counts as not running.
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(100);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                // Compares full class names, so serviceName must be fully qualified.
                if (info.service.getClassName().equals(serviceName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
