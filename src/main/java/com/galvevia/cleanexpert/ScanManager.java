/*
 * Process-wide singleton that starts an ApkDownloadTask on ThreadPoolHolder's pool, unless a task
 * is already held.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;

public class ScanManager {

    public ApkDownloadTask currentTask;

    public static ScanManager instance;

    public static ScanManager getInstance() {
        // Lazily created; the lock and second null check keep two threads from both constructing
        // an instance.
        if (instance == null) {
            synchronized (ScanManager.class) {
                if (instance == null) {
                    instance = new ScanManager();
                }
            }
        }
        return instance;
    }

    public void startScan(Activity activity, boolean recover) {
        // While a task is held, further calls do nothing; currentTask is not reset in this class,
        // so a new scan needs it set back to null elsewhere.
        if (currentTask != null) {
            return;
        }
        currentTask = new ApkDownloadTask(activity, recover);
        currentTask.executeOnExecutor(ThreadPoolHolder.executor);
    }
}
