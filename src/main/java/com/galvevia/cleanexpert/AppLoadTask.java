package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

/**
 * Hands LoadAppsTask to the UI thread through a view post.
 */
public final class AppLoadTask implements Runnable {
    public final AppActivity activity;

    public AppLoadTask(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public final void run() {
        AppActivity activity = this.activity;
        activity.recyclerView.post(new LoadAppsTask(activity));
    }
}
