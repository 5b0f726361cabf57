/*
 * Static registry of activity state fed by ActivityLifecycleTracker: a stack of live activities in
 * creation order, a weak reference to the resumed one and a foreground flag. It also offers
 * lookups over the stack and a device memory-usage ratio. All fields are public and
 * unsynchronized, and they are written from lifecycle callbacks on the main thread.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityTracker {

    public static Stack<Activity> activityStack = new Stack<>();

    public static WeakReference<Activity> currentActivity;
    public static boolean inForeground;

    public static float getMemoryUsage(Context context) {
        BufferedReader reader;
        long totalMemory, freeMemory;

        String memoryLine;

        try {
            // Only the first line of /proc/meminfo is read; taking the text from MemTotal: and
            // stripping non-digits gives total memory in kB.
            reader = new BufferedReader(new FileReader("/proc/meminfo"), 2048);
            String firstLine = reader.readLine();
            memoryLine = firstLine.substring(firstLine.indexOf("MemTotal:"));
            reader.close();
            String memoryStr = memoryLine.replaceAll("\\D+", "");
            totalMemory = Integer.parseInt(memoryStr);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager activityManager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            activityManager.getMemoryInfo(memoryInfo);
            // availMem is in bytes, so dividing by 1024 gives kB to match MemTotal. For example,
            // 4000000 kB total and 1024000000 bytes available give (4000000 - 1000000) / 4000000 =
            // 0.75.
            freeMemory = memoryInfo.availMem / 1024;
            return ((float) (totalMemory - freeMemory)) / totalMemory;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException.
        return 0.3f;
    }

    public static boolean isMainActivityOpen() {
        if (activityStack == null)
            return false;
        for (Activity activity : activityStack) {
            String activityName = activity.getLocalClassName();
            // True when the local class name appears inside the text MainActivity, for example an
            // exact MainActivity.
            if ("MainActivity".contains(activityName)) {
                return true;
            }
        }
        return false;
    }

    public static Activity findActivity(Class<?> activityClass) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // Exact class match, so subclasses are not found; the stack iterates oldest first,
                // so the earliest created instance wins.
                if (activity.getClass().equals(activityClass)) {
                    return activity;
                }
            }
        }
        return null;
    }
}
