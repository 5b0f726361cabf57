package com.galvevia.cleanexpert;

/**
 * Ties a group's grid to its FileGroupViewHolder, whose header FileGridAdapter refreshes after
 * each bind.
 */
public class GroupSelectionListener implements FileGridAdapter.SelectionListener {
    /**
     * Each group's grid gets its own listener, bound to that group's holder.
     */
    public final FileGroupViewHolder holder;

    public GroupSelectionListener(FileGroupViewHolder holder) {
        this.holder = holder;
    }
}
