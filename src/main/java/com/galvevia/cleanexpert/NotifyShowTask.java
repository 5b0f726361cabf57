/*
 * Runs on the scheduler's executor: it clears the stored show time to -1, then shows the
 * notification through the scheduler's application context.
 */
package com.galvevia.cleanexpert;

import java.util.Objects;

public final class NotifyShowTask implements Runnable {
    public final NotifyScheduler scheduler;

    @Override
    public final void run() {
        Objects.requireNonNull(scheduler);
        DeviceUtil.putLongPref("notify_show_time", -1L);
        NotificationHelper.getInstance(scheduler.appContext).showNotification();
    }

    public NotifyShowTask(NotifyScheduler notifyScheduler) {
        scheduler = notifyScheduler;
    }
}
