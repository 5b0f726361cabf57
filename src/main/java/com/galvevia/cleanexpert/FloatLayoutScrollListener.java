package com.galvevia.cleanexpert;

import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.function.item.FloatLayout;

public class FloatLayoutScrollListener extends RecyclerView.OnScrollListener {
    public final FloatLayout layout;

    public FloatLayoutScrollListener(FloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Any scroll, in either direction, collapses the layout. The check skips the call when it is
     * already collapsed.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (layout.expanded) {
            FloatLayout.setExpanded(layout,false);
        }
    }
}
