package com.galvevia.cleanexpert;

import java.util.ArrayList;

/**
 * Passes the home junk scan's progress on to a FileOperationListener (HomeFragment): the running
 * size in MB, each group's size text, and the result once the scan is complete.
 */
public class ScanListenerBridge implements JunkScanner.Listener {
    public final JunkScanManager manager;
    public final FileOperationListener target;

    public ScanListenerBridge(JunkScanManager manager, FileOperationListener target) {
        this.manager = manager;
        this.target = target;
    }

    @Override
    public void setSizeText(String sizeMb) {
        // Each Listener call maps onto a FileOperationListener method: onPathChosen carries the
        // size text, onFolderOpened and onFileDeleted carry an item, and onPositionChanged carries
        // a group.
        target.onPathChosen(sizeMb);
    }

    @Override
    public void addItem(FileNode node) {
        target.onFolderOpened(node);
    }

    @Override
    public void removeItem(FileNode node) {
        target.onFileDeleted(node);
    }

    @Override
    public void clearGroup(int group) {
        target.onPositionChanged(group);
    }

    @Override
    public void setGroupItems(int group, ArrayList<SelectableItem> items) {
        // Sums every item in the group, selected or not, before formatting.
        long size = 0L;
        for (SelectableItem item : items) {
            size += item.item.size;
        }
        target.onResult(group, DeviceUtil.formatFileSize(size).toString());
    }

    @Override
    public void showResult(JunkScanResult result) {
        long selected = 0L;
        // Only groups 0 to 3 count, and a missing group adds nothing. Unlike setGroupItems, only
        // selected items add to the total.
        for (int i = 0; i < 4; i++) {
            ArrayList<SelectableItem> items = result.getChildren(i);
            if (items != null) {
                for (SelectableItem item : items) {
                    if (item.selected) {
                        selected += item.item.size;
                    }
                }
            }
        }
        // Both fields are set before onItemSelected, so the target already sees the final totals
        // on the manager.
        manager.selectedSize = selected;
        manager.scanFinished = true;
        target.onItemSelected(result);
    }
}
