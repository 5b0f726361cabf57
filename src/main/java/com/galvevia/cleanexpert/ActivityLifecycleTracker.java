/*
 * Keeps ActivityTracker's shared static state in step with the app's activities. Creation pushes
 * onto activityStack and destruction removes from it. Resume records a weak reference to the
 * current activity and marks the app foreground, while pause marks it background. Pause and resume
 * also drive FloatWindowManager: a pause may schedule its handler, and a resume removes its view.
 * The class takes effect only once registered as the application's lifecycle callbacks.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Recreates the stack if it was set to null, so later activities are tracked again.
        if (ActivityTracker.activityStack == null) {
            ActivityTracker.activityStack = new Stack<>();
        }
        ActivityTracker.activityStack.add(activity);
    }

    public void onActivityDestroyed(Activity activity) {
        if (ActivityTracker.activityStack != null) {
            ActivityTracker.activityStack.remove(activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        ActivityTracker.inForeground = false;
        FloatWindowManager manager = FloatWindowManager.getInstance();
        // Posts only when more than showInterval ms have passed since the last show, nothing is
        // showing, and the float_window_status_nochange_flag preference is false.
        if (System.currentTimeMillis() - manager.getLastShowTime() > manager.showInterval) {
            if (!manager.isShowing()) {
                boolean enable = DeviceUtil.getBooleanPref("float_window_status_nochange_flag", false);
                if (!enable) {
                    // Queues what=0 with obj=0 on the manager's handler, delivered one second
                    // after the pause.
                    Message msg = manager.handler.obtainMessage(0, 0);
                    manager.handler.sendMessageDelayed(msg, DateUtils.SECOND_IN_MILLIS * 1);
                }
            }
        }
    }

    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            ActivityTracker.currentActivity = null;
        } else {
            // Weak, so the tracker does not keep a finished activity in memory.
            ActivityTracker.currentActivity = new WeakReference<>(activity);
        }
        ActivityTracker.inForeground = true;
        if (FloatWindowManager.getInstance().isShowing()) {
            FloatWindowManager.getInstance().removeFloatView();
        }
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    public void onActivityStarted(Activity activity) {

    }


    public void onActivityStopped(Activity activity) {
        Activity current = null;
        if (ActivityTracker.currentActivity != null) {
            current = ActivityTracker.currentActivity.get();
        }
        // Clears only when the stopped activity is still the current one. When moving from A to B,
        // B resumes before A stops, so clearing unconditionally would drop B.
        if (activity == current) {
            ActivityTracker.currentActivity = null;
        }
    }
}
