/*
 * Reacts to the system-dialog close broadcast whose reason is homekey. It lets the news activity
 * handle the key, finishes that activity, then after one second posts a request to show the
 * optimize dialog with the same activity. Other actions or reasons are ignored.
 */
package com.galvevia.cleanexpert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvevia.cleanexpert.baidu.news.NewsActivity;

public class HomeKeyReceiver extends BroadcastReceiver {
    public final NewsActivity activity;

    public HomeKeyReceiver(NewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS) && "homekey".equals(intent.getStringExtra("reason"))) {
            this.activity.handleHomeKey();
            this.activity.finish();
            DeviceUtil.mainHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    AutoOptimizeManager.getInstance().showOptimizeDialog(HomeKeyReceiver.this.activity);
                }
            }, 1000);
        }
    }
}
