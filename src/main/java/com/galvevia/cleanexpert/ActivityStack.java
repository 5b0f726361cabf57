package com.galvevia.cleanexpert;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

public class ActivityStack {

    public static Stack<Activity> activityStack = new Stack<>();
    public static WeakReference<Activity> currentActivity;
    public static boolean isResumed;
}
