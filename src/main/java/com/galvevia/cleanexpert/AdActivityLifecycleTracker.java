package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class AdActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        if (ActivityStack.activityStack == null) {
            ActivityStack.activityStack = new Stack<>();
        }
        ActivityStack.activityStack.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity == null) {
            ActivityStack.currentActivity = null;
        } else {
            ActivityStack.currentActivity = new WeakReference<>(activity);
        }
        ActivityStack.isResumed = true;
        AdStateManager.getInstance().adShowing = false;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityStack.isResumed = false;

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity == (ActivityStack.currentActivity != null ? ActivityStack.currentActivity.get() : null)) {
            ActivityStack.currentActivity = null;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (ActivityStack.activityStack != null) {
            ActivityStack.activityStack.remove(activity);
        }
        if (ActivityStack.activityStack != null && ActivityStack.activityStack.size() == 0 && AppConfig.adManager != null) {
            if (Build.VERSION.SDK_INT < 28) {
                final Intent intent = new Intent(AdHelper.appContext, AdUtils.splashClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((IntentStarter) AdHelper.application).launch(intent);
            }
        }
    }
}
