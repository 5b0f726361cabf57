/*
 * Keeps a FloatLayout in step with a RecyclerView adapter. When registered on that adapter, it
 * asks FloatLayout to schedule an update whenever items are reset, changed, inserted or removed.
 */
package com.galvevia.cleanexpert;

import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.function.item.FloatLayout;

/**
 * Forwards every change to FloatLayout.scheduleUpdate. Payload changes reach it through the
 * base class; moves are not forwarded.
 */
public class FloatLayoutObserver extends RecyclerView.AdapterDataObserver {

    /**
     * Passed to the static scheduleUpdate on every notification and fixed at construction, so one
     * observer serves exactly one layout.
     */
    public final FloatLayout layout;

    public FloatLayoutObserver(FloatLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onChanged() {
        FloatLayout.scheduleUpdate(this.layout);
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        FloatLayout.scheduleUpdate(this.layout);
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        FloatLayout.scheduleUpdate(this.layout);
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        FloatLayout.scheduleUpdate(this.layout);
    }
}
