/*
 * Performs one scan step per run. While step is below the number of distinct sampled indices, it
 * adds the item at index step, grows the byte total, reports the total in megabytes and reposts
 * itself after 50 ms. When the steps run out, it reports the selected list and the byte total.
 */
package com.galvevia.cleanexpert;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class ScanTaskProgressRunnable implements Runnable {
    public final ScanTask task;
    public final HashSet randomIndex;
    public final ArrayList selected;
    public final ArrayList items;

    public ScanTaskProgressRunnable(ScanTask task, HashSet randomIndex, ArrayList selected, ArrayList items) {
        this.task = task;
        this.randomIndex = randomIndex;
        this.selected = selected;
        this.items = items;
    }

    @Override
    public void run() {
        if (this.task.step < this.randomIndex.size()) {
            this.selected.add((JunkItem) this.items.get(this.task.step));
            // selected grows by one each step, so index step is the item just added.
            task.totalBytes += ((JunkItem) selected.get(task.step)).size;
            // Rounds half up to two decimals; for example, 1,500,000 bytes is 1.4305… MB, reported
            // as 1.43.
            task.totalMb = new BigDecimal(task.totalBytes / 1024.0 / 1024.0)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            task.callback.onSizeUpdated(task.totalMb);
            task.step++;
            task.handler.postDelayed(this, 50L);
        } else {
            task.callback.onScanFinished(selected, task.totalBytes);
        }
    }
}
