package com.galvevia.cleanexpert;

import android.view.View;
import android.widget.CheckBox;

/**
 * Stores a cell's checkbox state on its file and rebinds the cell, which refreshes the group's
 * and the page's selection.
 */
public final class CheckClickListener implements View.OnClickListener {
    public final FileGridAdapter adapter;
    public final CheckBox checkBox;
    public final int position;

    public CheckClickListener(FileGridAdapter adapter, CheckBox checkBox, int position) {
        this.adapter = adapter;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The box has already toggled when the click listener runs, so the file gets the new
        // state.
        adapter.items.get(position).checked = checkBox.isChecked();
        // Rebinding refreshes the group's and the page's selection; without it they keep the old
        // counts.
        adapter.notifyItemChanged(position);
    }
}
