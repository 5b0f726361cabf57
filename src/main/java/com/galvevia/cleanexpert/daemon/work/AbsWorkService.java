package com.galvevia.cleanexpert.daemon.work;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

/**
 * The worker the keep-alive daemon guards: the watchdog binds it on every tick, and it starts the
 * watchdog again when it is destroyed while the daemon is on.
 */
public abstract class AbsWorkService extends Service {

    public final IBinder binder = new Binder();

    /** The work this service keeps running; called on every start. */
    public abstract void startWork();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The id is one past WatchDogService.NOTIFICATION_ID, so this service's foreground
        // notification stays separate from the watchdog's id.
        startForeground(WatchDogService.NOTIFICATION_ID + 1, WatchDogService.foregroundNotification(this));
        startWork();
        // START_STICKY asks the system to recreate the service after its process is killed, which
        // runs startWork again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is read in multi-process mode from "watch_process". When unset it counts as
        // false and the watchdog stays stopped.
        if (getSharedPreferences("watch_process", MODE_MULTI_PROCESS).getBoolean("is_start_sport", false)) {
            DeviceUtil.startServiceCompat(this, WatchDogService.class);
        }
    }
}
