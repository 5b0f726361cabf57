/*
 * Background task that samples indices into the JunkItem list from InstalledAppLoader. It then
 * starts a ScanTaskProgressRunnable that the handler reruns every 50 ms. step, totalBytes and
 * totalMb are progress state that the runnable updates, and callback receives each size update and
 * the final result.
 */
package com.galvevia.cleanexpert;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class ScanTask extends BaseAsyncTask<Void, Void, Void> {
    public JunkScanCallback callback;
    /**
     * Created with the constructing thread's looper, so the progress steps run on that thread and
     * not in doInBackground.
     */
    public Handler handler = new Handler();
    public int step = 0;
    public double totalMb = 0.0d;
    public long totalBytes = 0;

    public ScanTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... voids) {
        ArrayList<JunkItem> selected = new ArrayList();
        HashSet<Integer> randomIndex = new HashSet();
        ArrayList<JunkItem> items = InstalledAppLoader.getInstance(CleanMasterApp.instance).getAppInfoList();
        // With an empty list nothing is posted, and the callback is never called.
        if (items.size() != 0) {
            Random random = new Random();
            // Twenty draws go into a set, so repeats merge; with a 5-item list the set holds at
            // most 5 indices.
            for (int i = 0; i < 20; i++) {
                randomIndex.add(random.nextInt(items.size()));
            }
            ScanTaskProgressRunnable progress = new ScanTaskProgressRunnable(this, randomIndex, selected, items);
            this.handler.postDelayed(progress, 50L);
        }
        return null;
    }
}
