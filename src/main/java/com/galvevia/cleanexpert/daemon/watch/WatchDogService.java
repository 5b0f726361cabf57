package com.galvevia.cleanexpert.daemon.watch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.ErrorPrintConsumer;
import com.galvevia.cleanexpert.KeepAliveJob;
import com.galvevia.cleanexpert.R;
import com.galvevia.cleanexpert.RxConsumer;
import com.galvevia.cleanexpert.ServiceBindingCallback;
import com.galvevia.cleanexpert.WatchDogRestartConsumer;
import com.galvevia.cleanexpert.WatchDogStopTask;

/**
 * Foreground watchdog of the keep-alive daemon. While the daemon is on (pref is_start_sport of
 * watch_process), a timer binds the work service again and starts the silent music service on
 * every tick, and a periodic job starts it again after the process is killed.
 */
public class WatchDogService extends Service {

    public static final int NOTIFICATION_ID = 1001;
    public static final int JOB_ID = 1002;
    /** Tick of the timer; DeviceUtil.clampMinInterval keeps it at one minute at least. */
    public static int interval = 6 * 60 * 1000;

    public boolean bindEnabled = true;
    public Handler timer = new Handler(Looper.getMainLooper());
    public Runnable tick;
    public ServiceBindingCallback serviceConnection = new ServiceBindingCallback() {
        @Override
        public void onConnectionLost(ComponentName name) {
            // The work service died: the next tick binds it again, so tick now.
            if (bindEnabled && tick != null) {
                timer.removeCallbacks(tick);
                timer.post(tick);
            }
        }
    };

    /**
     * The notification every daemon service shows while it runs in the foreground.
     */
    public static Notification foregroundNotification(Context context) {
        String channelId = "keep_alive";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    context.getString(R.string.keep_alive_channel), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notify_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.keep_alive_running))
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, foregroundNotification(this));
        boolean started = getSharedPreferences("watch_process", Context.MODE_MULTI_PROCESS)
                .getBoolean("is_start_sport", false);
        if (!started) {
            bindEnabled = false;
            timer.post(new WatchDogStopTask(this));
            return START_NOT_STICKY;
        }
        bindEnabled = true;
        scheduleJob();
        if (tick == null) {
            final RxConsumer onTick = new WatchDogRestartConsumer(this);
            final RxConsumer onError = new ErrorPrintConsumer(this);
            tick = new Runnable() {
                @Override
                public void run() {
                    try {
                        onTick.accept(System.currentTimeMillis());
                    } catch (Exception e) {
                        try {
                            onError.accept(e);
                        } catch (Exception ignored) {
                        }
                    }
                    timer.postDelayed(this, DeviceUtil.clampMinInterval(interval));
                }
            };
            timer.post(tick);
        }
        return START_STICKY;
    }

    /**
     * Backup for when the process is killed: the system runs KeepAliveJob periodically.
     */
    public void scheduleJob() {
        JobScheduler scheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(this, KeepAliveJob.class))
                .setPeriodic(15 * 60 * 1000)
                .build();
        scheduler.schedule(job);
    }

    @Override
    public void onDestroy() {
        if (tick != null) {
            timer.removeCallbacks(tick);
            tick = null;
        }
        if (serviceConnection.connected) {
            serviceConnection.connected = false;
            unbindService(serviceConnection);
        }
        super.onDestroy();
    }
}
