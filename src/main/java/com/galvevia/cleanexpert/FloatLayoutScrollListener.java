package com.galvevia.cleanexpert;

import androidx.recyclerview.widget.RecyclerView;

import com.galvevia.cleanexpert.ui.function.item.FloatLayout;

public class FloatLayoutScrollListener extends RecyclerView.OnScrollListener {
    public final FloatLayout layout;

    public FloatLayoutScrollListener(FloatLayout layout) {
        this.layout = layout;
    }

    /**
     * Any scroll, in either direction, moves the floating header along; nothing happens while the
     * layout is disabled.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (layout.enabled) {
            FloatLayout.updateLayout(layout,false);
        }
    }
}
