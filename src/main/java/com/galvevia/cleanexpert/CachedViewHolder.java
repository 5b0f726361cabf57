/*
 * Recycler view holder that finds each child view by id once and caches it, so later binds reuse
 * that view instead of searching the item's tree again.
 */
package com.galvevia.cleanexpert;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class CachedViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> views;

    public CachedViewHolder(View itemView) {
        super(itemView);
        this.views = new SparseArray<>();
    }

    public <T extends View> T getView(int viewId) {
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.itemView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        // Unchecked cast: asking for the wrong view type fails at the caller's assignment.
        return (T) view;
    }

    public CachedViewHolder setText(int viewId, final String text) {
        TextView textView = this.getView(viewId);
        textView.setText(text);
        return this;
    }
}
