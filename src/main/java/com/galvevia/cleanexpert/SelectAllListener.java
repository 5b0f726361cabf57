/*
 * Handles a group header's select-all box. The CheckBox has already toggled when onClick runs, so
 * its new state is copied to every item of the group's FileGridAdapter, and all rows are redrawn
 * so their checkboxes follow.
 */
package com.galvevia.cleanexpert;

import android.view.View;

public final class SelectAllListener implements View.OnClickListener {
    public final FileGroupViewHolder holder;

    public SelectAllListener(FileGroupViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v){
        FileGroupViewHolder holder = this.holder;
        boolean isAllChecked = holder.selectAllBox.isChecked();
        FileGridAdapter adapter = holder.adapter;
        if (isAllChecked) {
            for (FileItem childFile1 : adapter.items) {
                childFile1.checked = true;
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        } else {
            for (FileItem childFile2 : adapter.items) {
                childFile2.checked = false;
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount());
        }
    }
}
