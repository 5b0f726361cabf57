/*
 * Toggles the checked state of one adapter position when the row container is tapped. It updates
 * both the checkbox and the adapter's checkedStates map, then asks the activity to refresh.
 */
package com.galvevia.cleanexpert;

import android.view.View;

import com.galvevia.cleanexpert.ui.home.filemanager.video.VideoManagerActivity;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final VideoFileAdapter adapter;
    public final VideoFileAdapter.VideoViewHolder holder;
    public final int position;

    public ItemCheckClickListener(VideoFileAdapter adapter, VideoFileAdapter.VideoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {

        // Both reads happen before the put, so the checkbox and the map get the same inverted
        // value; position is the one captured when the row was bound.
        holder.checkBox.setChecked(!adapter.checkedStates.get(position));
        adapter.checkedStates.put(position, !adapter.checkedStates.get(position));

        // A non-null selectionListener must be a VideoManagerActivity, since it is cast to one.
        if (adapter.selectionListener != null) {
            ((VideoManagerActivity) adapter.selectionListener).refreshState();
        }
    }
}
