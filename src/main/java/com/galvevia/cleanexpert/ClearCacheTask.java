package com.galvevia.cleanexpert;

import android.app.Activity;
import android.widget.Toast;

import java.io.File;

/**
 * Test screen: deletes the app's cache folders.
 */
public class ClearCacheTask implements BaseTestActivity.ItemAction {

    public final Activity activity;

    public ClearCacheTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        // The external cache folder is null when shared storage is unavailable, and listFiles may
        // return null; both cases are skipped.
        for (File dir : new File[]{activity.getCacheDir(), activity.getExternalCacheDir()}) {
            File[] files = dir == null ? null : dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Deletes the contents of each folder and leaves the cache folders themselves.
                    DeviceUtil.deleteRecursively(file.getAbsolutePath());
                }
            }
        }
        Toast.makeText(activity, R.string.test_cache_cleared, Toast.LENGTH_SHORT).show();
    }
}
