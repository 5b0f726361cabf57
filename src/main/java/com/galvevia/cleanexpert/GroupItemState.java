/*
 * Holds one group's shape for GroupedAdapter: whether it has a header row and a footer row, and
 * how many child rows it has.
 */
package com.galvevia.cleanexpert;

public class GroupItemState {
    public boolean footer;
    public boolean header;
    public int childCount;

    public GroupItemState(boolean header, boolean footer, int childCount) {
        this.header = header;
        this.footer = footer;
        this.childCount = childCount;
    }
}
