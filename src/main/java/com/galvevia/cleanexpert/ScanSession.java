/*
 * Shared state for one junk scan: the scan tasks, the result lists by category, and the finished
 * and attached flags. notifyIfReady shows results only once both flags are set. It turns each list
 * into SelectableItems tagged 0 to 3 and hands them to the callback's listener.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.ArrayList;

public class ScanSession {
    public static ScanSession instance;
    public final Context appContext;
    public ArrayList<FileNode> resultList;
    public boolean finished;
    /**
     * When set, callback must be a ScanOrchestrator, because notifyIfReady and the app-junk
     * runnable cast it to that type.
     */
    public ScanCallback callback; public boolean attached;
    public JunkScanResult result;
    public JunkScanTask scanner;
    public AppJunkScanTask scanTask;
    public ArrayList<FileNode> cacheItems;
    public ArrayList<FileNode> systemItems;
    public ArrayList<FileNode> appItems;
    public interface ScanCallback {}
    public final void notifyIfReady() {
        if (!this.attached || !this.finished)
            return;
        JunkScanResult provider = this.result;
        // Type 0 here matches the group 0 items that the app-junk runnable builds from the same
        // resultList.
        provider.resultItems = buildChildren(this.resultList, 0);
        provider.cacheItems = buildChildren(this.cacheItems, 1);
        provider.appItems = buildChildren(this.appItems, 2);
        provider.systemItems = buildChildren(this.systemItems, 3);
        ((ScanOrchestrator) this.callback).progressListener.showResult(provider);
    }
    /**
     * Flattens one level: each top-level node contributes its children, each wrapped with the
     * given type and with selected copied from the child's expanded flag. The top nodes themselves
     * are not added. Null or empty input gives an empty list, and each top node needs non-null
     * children.
     */
    public final ArrayList<SelectableItem> buildChildren(ArrayList<FileNode> items, int type) {
        ArrayList<SelectableItem> result = new ArrayList<SelectableItem>();
        if (items != null && items.size() != 0) {
            for (FileNode item : items) {
                for (int j = 0; j < item.children.size(); j++) {
                    FileNode fileNode = item.children.get(j);
                    SelectableItem s = new SelectableItem(fileNode, type);
                    s.selected = fileNode.expanded;
                    result.add(s);
                }
            }
        }
        return result;
    }
    public ScanSession(Context context) {
        this.appContext = context.getApplicationContext();
        this.cacheItems = new ArrayList<FileNode>();
        this.systemItems = new ArrayList<FileNode>();
        this.appItems = new ArrayList<FileNode>();
        this.result = new JunkScanResult();
    }
}
