package com.galvevia.cleanexpert;

import android.widget.ProgressBar;

/**
 * Shows the storage bar on the home screen: the used share in percent and "free/total".
 */
public class StorageInfoUpdater implements Runnable {
    public final HomeFragment fragment;
    public final int progress;
    public final String text;

    public StorageInfoUpdater(HomeFragment fragment, int progress, String text) {
        this.fragment = fragment;
        this.progress = progress;
        this.text = text;
    }

    @Override
    public void run() {
        // Touches views, so it must run on the UI thread. progress is used as given, and the bar's
        // max defines 100%.
        ProgressBar bar = fragment.rootView.findViewById(R.id.storage_progress);
        bar.setProgress(progress);
        fragment.extraText.setText(text);
    }
}
