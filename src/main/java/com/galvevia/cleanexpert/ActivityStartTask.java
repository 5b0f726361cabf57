/*
 * Wraps one startActivityForResult call as a Runnable, so the launch can be posted to a Handler,
 * for example with a delay, and run later on that thread.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Intent;

public class ActivityStartTask implements Runnable {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;

    public ActivityStartTask(Activity activity, Intent intent, int requestCode) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        activity.startActivityForResult(intent, requestCode);
    }
}
