/*
 * Schedules a single notification on one background thread so that it appears 30 minutes after the
 * last show time stored in the notify_show_time preference. Each call cancels any pending run
 * before scheduling again. NotifyShowTask does the showing and resets the stored time to -1, after
 * which scheduling does nothing until a new time is stored.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class NotifyScheduler {
    public static NotifyScheduler instance;
    public Context appContext;
    /**
     * Created with this instance, so the task reads this scheduler's application context when it
     * runs.
     */
    public Runnable task = new NotifyShowTask(this);
    public ScheduledFuture<?> future;
    public ScheduledExecutorService executor;

    public NotifyScheduler(Context context) {
        this.appContext = context.getApplicationContext();
    }

    public static NotifyScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (NotifyScheduler.class) {
                if (instance == null) {
                    instance = new NotifyScheduler(context);
                }
            }
        }
        return instance;
    }

    public void scheduleNotification() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts the task if it is already running.
            future.cancel(true);
        }

        if (executor == null) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        // -1 means no show time is stored, so nothing is scheduled.
        if (getTimeSinceLastShown() == -1) {
            return;
        }
        // 计算距离上次显示通知的时间
        long timeSinceLastShow = getTimeSinceLastShown();
        // 根据距离上次显示时间调整延迟时间
        long delay = 30 * 60 * 1000 - timeSinceLastShow;
        // Example: last shown 10 minutes ago gives 1,800,000 − 600,000 = 1,200,000 ms. After more
        // than 30 minutes the delay is negative and the executor runs the task at once.
        future = executor.schedule(task, delay, TimeUnit.MILLISECONDS);
    }

    public final long getTimeSinceLastShown() {
        // 从持久化存储中获取上次显示通知的时间
        long lastShowTime = DeviceUtil.getLongPref("notify_show_time", -1);
        if (lastShowTime == -1) {
            return -1;
        }
        return System.currentTimeMillis() - lastShowTime;
    }

}
