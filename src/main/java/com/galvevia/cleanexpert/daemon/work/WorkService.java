package com.galvevia.cleanexpert.daemon.work;

import com.galvevia.cleanexpert.BackgroundCheckTask;
import com.galvevia.cleanexpert.ExecutorHolder;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The app's kept-alive worker. Its work is the background check that runs every second while
 * it lives: the floating ball when the user is on the desktop, and the auto-optimize offer
 * (BackgroundCheckTask).
 */
public class WorkService extends AbsWorkService {

    public ScheduledFuture<?> backgroundCheck;

    @Override
    public void startWork() {
        // onStartCommand calls startWork on every start. Without this check each start would
        // schedule one more one-second task.
        if (backgroundCheck == null) {
            backgroundCheck = ExecutorHolder.executor.scheduleAtFixedRate(new BackgroundCheckTask(), 1, 1, TimeUnit.SECONDS);
        }
    }

    @Override
    public void onDestroy() {
        if (backgroundCheck != null) {
            // false lets a check already running finish. The field is cleared so a later startWork
            // schedules the task again.
            backgroundCheck.cancel(false);
            backgroundCheck = null;
        }
        super.onDestroy();
    }
}
