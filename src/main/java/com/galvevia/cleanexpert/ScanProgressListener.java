package com.galvevia.cleanexpert;

import java.util.ArrayList;

/**
 * Receives a scan's progress from the ScanOrchestrator: the running size in MB, each item found
 * or dropped, a group's items once it is complete, and the whole result at the end.
 */
public interface ScanProgressListener {
    void setSizeText(String sizeMb);

    void addItem(FileNode node);

    void removeItem(FileNode node);

    /**
     * group is the index later passed to setGroupItems. ScanListenerBridge reads groups 0 to 3
     * from the result.
     */
    void clearGroup(int group);

    /**
     * items is the group's full list, selected or not.
     */
    void setGroupItems(int group, ArrayList<SelectableItem> items);

    void showResult(JunkScanResult result);
}
