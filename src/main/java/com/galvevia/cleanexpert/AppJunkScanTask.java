package com.galvevia.cleanexpert;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

/**
 * Simulated scan step. It picks up to 15 distinct random indices, then hands them to a
 * AppJunkProgressRunnable that advances one app every 70 ms on this task's handler.
 */
public class AppJunkScanTask extends BaseAsyncTask {
    public long totalSize = 0L;
    public ArrayList<FileNode> results;
    public Listener holder;
    public int progressIndex = 0;
    public static boolean running = true;
    public Handler handler = new Handler();
    public Runnable pendingRunnable;

    @Override
    public Object doInBackground(Object[] params) {
        ScanStateHolder holder = (ScanStateHolder) this.holder;
        // Cleared first so that notifyIfReady holds back until a later step sets it again.
        holder.state.finished = false;
        if (isCancelled()) {
            return null;
        }
        results = new ArrayList<>();
        // A set, so repeated random picks collapse. With 4 apps there are at most 4 entries, never
        // 15.
        HashSet<Integer> selectedIndices = new HashSet<>();
        ArrayList<JunkItem> junkItems = InstalledAppLoader.getInstance(CleanMasterApp.instance).getAppInfoList();
        // With no apps, nothing is posted and finished stays false. Only the 30 s timeout can then
        // end the scan.
        if (junkItems.size() == 0) {
            return null;
        }
        Random random = new Random();
        int i = 0;
        while (i < 15) {
            selectedIndices.add(random.nextInt(junkItems.size()));
            i++;
        }
        pendingRunnable = new AppJunkProgressRunnable(this, selectedIndices, junkItems);
        // doInBackground returns at once; all progress happens later in the posted runnable.
        handler.postDelayed(pendingRunnable, 70L);
        return null;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // Force the scan to finish if it is still running after 30 seconds
        Runnable timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (AppJunkScanTask.running) {
                    ScanStateHolder holder = (ScanStateHolder) AppJunkScanTask.this.holder;
                    if (holder.state.scanner != null) {
                        holder.state.scanner.cancel(true);
                    }
                    if (holder.state.scanTask != null) {
                        holder.state.scanTask.cancel(true);
                    }
                    holder.state.finished = true;
                    holder.state.notifyIfReady();
                }
            }
        };
        // After 30 000 ms, if running is still true, both scanners are cancelled and finished is
        // forced so results can be shown.
        DeviceUtil.mainHandler.postDelayed(timeoutRunnable, 30000L);
    }

    public AppJunkScanTask(Listener holder) {
        this.holder = holder;
        // The session keeps its app-junk task so the timeout can cancel it.
        ((ScanStateHolder) holder).state.scanTask = this;
    }
}
