/*
 * Runs the app-junk scan one step per run on the task's handler, then reposts itself 70 ms later.
 * Each step turns the junk item at progressIndex into a node sized at a fifteenth of its size,
 * adds it to the task's results and running total, and updates the orchestrator's size text. When
 * the step count reaches the size of selectedIndices, or the task is cancelled, it wraps the
 * results in one node, stores it in the shared ScanSession and refills group 0 of the listener.
 * Only the set's size is used; items are read at positions 0 up to that size minus one.
 */
package com.galvevia.cleanexpert;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;

public class AppJunkProgressRunnable implements Runnable {
    public final AppJunkScanTask task;
    public final HashSet selectedIndices;
    public final ArrayList junkItems;
    public AppJunkProgressRunnable(AppJunkScanTask task, HashSet selectedIndices, ArrayList junkItems) {
        this.task = task;
        this.selectedIndices = selectedIndices;
        this.junkItems = junkItems;
    }
    @Override
    public void run() {
        // Stops once progressIndex equals the set size. For example, if 15 random picks give 12
        // distinct indices, steps run for positions 0 to 11 of junkItems.
        if (this.task.progressIndex >= this.selectedIndices.size() || this.task.isCancelled()) {
            // Clearing running makes the 30-second timeout in AppJunkScanTask do nothing when it
            // fires.
            AppJunkScanTask.running = false;
            FileNode appNode = new FileNode();
            appNode.name = CleanMasterApp.instance.getString(R.string.app_junk);
            appNode.size = this.task.totalSize;
            appNode.children = this.task.results;
            appNode.expanded = true;
            ArrayList<FileNode> res = new ArrayList<FileNode>(); res.add(appNode);
            ScanStateHolder holder = (ScanStateHolder) this.task.holder;
            // The session is marked finished before notifyIfReady, which shows nothing unless both
            // finished and attached are set.
            holder.state.finished = true;
            holder.state.resultList = res;
            ScanSession.ScanCallback callback = holder.state.callback;
            // With no callback the results are kept only in the session.
            if (callback != null) {
                ScanOrchestrator orchestrator = (ScanOrchestrator)callback;
                // Group 0 is cleared and then refilled with one SelectableItem of type 0 for each
                // child of the result nodes.
                orchestrator.progressListener.clearGroup(0);
                ArrayList<SelectableItem> children = holder.state.buildChildren(res, 0);
                orchestrator.progressListener.setGroupItems(0, children);
                holder.state.notifyIfReady();
            }
        } else {
            // Reads by position. The set size never exceeds the list size, because every index is
            // drawn below junkItems.size().
            JunkItem junkItem = (JunkItem) this.junkItems.get(this.task.progressIndex);
            FileNode item = new FileNode();
            item.path = junkItem.path;
            item.name = junkItem.label;
            item.label = "";
            // Estimated junk is a fifteenth of the item's size
            item.size = junkItem.size / 15L;
            // Items under 15 bytes come out as 0 and are left out of results and totalSize. Their
            // node is still built and may still be posted below.
            if (item.size > 0L) {
                this.task.results.add(item);
                this.task.totalSize += item.size;
            } 
            ScanSession.ScanCallback callback = ((ScanStateHolder) this.task.holder).state.callback;
            if (callback != null) {
                ScanOrchestrator orchestrator = (ScanOrchestrator)callback;
                if (orchestrator.cache.showItems) {
                    AddItemRunnable addItemRunnable = new AddItemRunnable(orchestrator, item);
                    // The add is posted to the main handler 16 ms later and is not applied
                    // directly.
                    DeviceUtil.mainHandler.postDelayed(addItemRunnable, 16L);
                } 
                orchestrator.cache.totalSize += item.size;
                // Converts bytes to megabytes, rounded half-up to two places. For example,
                // 5,767,168 bytes gives 5.5, shown as "5.5" because double-to-string drops
                // trailing zeros.
                BigDecimal bigDecimal = new BigDecimal(orchestrator.cache.totalSize / 1024.0D / 1024.0D);
                double ds = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                orchestrator.progressListener.setSizeText(ds + "");
            } 
            this.task.progressIndex++;
            // Reposting is what moves the loop forward; the finishing branch does not repost, so
            // the loop ends there.
            this.task.handler.postDelayed(this, 70L);
        } 
    }
}
