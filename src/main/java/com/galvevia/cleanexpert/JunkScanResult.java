package com.galvevia.cleanexpert;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Result of one junk scan: the four groups of the junk-group titles array (2130903042), in that
 * order. It travels to JunkCleanActivity inside SerializedState, so it is Serializable.
 */
public class JunkScanResult implements Serializable {
    /**
     * Field names do not follow the group order: resultItems is group 0, app junk, and appItems is
     * group 2, installation packages. Serializing only works if SelectableItem is Serializable
     * too.
     */
    public ArrayList<SelectableItem> resultItems;
    public ArrayList<SelectableItem> cacheItems;
    public ArrayList<SelectableItem> appItems;
    public ArrayList<SelectableItem> systemItems;

    /**
     * Group 0 is app junk, 1 cache files, 2 installation packages, 3 logs and temporary files;
     * any other index gives null.
     */
    public ArrayList<SelectableItem> getChildren(int group) {
        switch (group) {
            case 0:
                return resultItems;
            case 1:
                return cacheItems;
            case 2:
                return appItems;
            case 3:
                return systemItems;
            default:
                return null;
        }
    }
}
