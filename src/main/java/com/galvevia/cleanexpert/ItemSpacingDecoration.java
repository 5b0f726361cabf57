/*
 * Adds spacing around items in a grid. Outer columns get the full spacing on their outer side and
 * half on their inner side, so every gap between columns adds up to one full spacing. Layout
 * managers other than GridLayoutManager keep the default zero offsets.
 */
package com.galvevia.cleanexpert;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing;

    public ItemSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull @NotNull Rect outRect, @NonNull @NotNull View view, @NonNull @NotNull RecyclerView parent, @NonNull @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int halfSpace = spacing / 2;
            // This is -1 for a view that is being removed, which gives a column index of -1 and
            // takes the middle branch.
            int adapterPos = parent.getChildAdapterPosition(view);
            // With 3 spans and spacing 20, position 4 is column 1 and gets left 10, top 20, right
            // 10. Column 0 gets left 20, right 10, and column 2 gets left 10, right 20.
            int columnIndex = adapterPos % spanCount;
            if (columnIndex == 0) {
                outRect.set(spacing, spacing, halfSpace, 0);
            } else if (columnIndex < spanCount - 1) {
                outRect.set(halfSpace, spacing, halfSpace, 0);
            } else {
                outRect.set(halfSpace, spacing, spacing, 0);
            }
        }
    }
}
