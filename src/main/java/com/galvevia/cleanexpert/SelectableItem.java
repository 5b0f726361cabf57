/*
 * Serializable wrapper pairing a file node with its list index; selected is false until set.
 */
package com.galvevia.cleanexpert;

import java.io.Serializable;

public class SelectableItem implements Serializable {
    public boolean selected;
    public FileNode item;
    public int index;

    public SelectableItem(FileNode item, int index) {
        this.item = item;
        this.index = index;
    }
}
