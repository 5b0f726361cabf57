/*
 * Shows a list of junk items as one group with a header and no footer. Clicking a child flips its
 * selected flag and redraws the groups, which rebinds the header. Each header bind sums the
 * selected items, reports the selection state and size to selectionListener, and installs a click
 * handler that selects or clears every item through selectAll. selectionListener must be set
 * before the header binds, because bindHeader calls it without a null check.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class JunkItemAdapter extends GroupedAdapter {
    public Context context;
    public ArrayList<JunkItem> items;
    /**
     * True only when the list is non-empty and every item is selected; set in bindHeader and in
     * selectAll.
     */
    public boolean allSelected;
    public SelectionStateListener selectionListener;

    public JunkItemAdapter(Context context, ArrayList<JunkItem> items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    @Override
    public int getGroupCount() {
        // All items sit in a single group, so the section index the other methods receive never
        // chooses between items.
        return 1;
    }

    @Override
    public int getChildCount(int section) {
        return this.items.size();
    }

    @Override
    public int getFooterLayout(int section) {
        return 0;
    }

    @Override
    public boolean hasHeader(int section) {
        return true;
    }

    @Override
    public boolean hasFooter(int viewType) {
        return false;
    }

    @Override
    public int getChildLayout(int viewType) {
        return 2131492965;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return 2131492966;
    }

    @Override
    public void bindChild(CachedViewHolder itemHolder, final int sectionIndex, final int itemIndex) {
        JunkItem item = this.items.get(itemIndex);
        // Bytes to megabytes, rounded half up to two places: 1,572,864 bytes gives 1.5, which
        // prints as "1.5MB" because the double's string form drops the trailing zero.
        final double sizeInMb = new BigDecimal(item.size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        itemHolder.getView(2131296620).setSelected(item.selected);
        itemHolder.setText(2131297467, sizeInMb + "MB");
        itemHolder.setText(2131297461, item.label);
        Drawable drawable = item.icon;
        ImageView imageView = (ImageView) itemHolder.getView(2131296614);
        imageView.setImageDrawable(drawable);
        // A new listener replaces the one set for the item this holder showed before, so a click
        // always acts on the current item.
        itemHolder.getView(2131297038).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // XOR with true flips the flag; redrawing all groups rebinds the header, so its
                // total and its check state follow the click.
                item.selected ^= true;
                JunkItemAdapter.this.invalidateGroups();
            }
        });
    }

    @Override
    public void bindHeader(CachedViewHolder viewHolder, final int sectionIndex) {
        long size = 0L;
        int selectedCount = 0;

        // Only selected items add to the byte total and to the count.
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).selected) {
                size += this.items.get(i).size;
                ++selectedCount;
            }
        }

        ImageView checkImage = (ImageView) viewHolder.getView(2131296601);
        // An empty list never counts as all selected.
        this.allSelected = this.items.size() == selectedCount && selectedCount != 0;
        // Three states: all selected reports (true, false) with the check shown selected but
        // disabled; some selected reports (false, true) and enables it; none reports (false,
        // false). For example, 3 items with 2 selected take the middle branch.
        if (this.items.size() == selectedCount && selectedCount != 0) {
            this.selectionListener.onSelectionState(true, false);
            checkImage.setSelected(true);
            checkImage.setEnabled(false);
        } else if (selectedCount != this.items.size() && selectedCount != 0) {
            this.selectionListener.onSelectionState(false, true);
            checkImage.setSelected(false);
            checkImage.setEnabled(true);
        } else {
            this.selectionListener.onSelectionState(false, false);
            checkImage.setSelected(false);
            checkImage.setEnabled(false);
        }

        // The same two-place rounding as the child rows, applied to the selected total, which goes
        // both to the listener and to the header text.
        double selectedSizeInMb = new BigDecimal((double) size / 1024.0 / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        this.selectionListener.onSizeChanged(selectedSizeInMb);
        viewHolder.setText(2131297467, selectedSizeInMb + "MB");
        // Clicking the header toggles selection of all items
        clickListener = new GroupedAdapter.GroupClickListener() {
            @Override
            public void onGroupClick(GroupedAdapter adapter, CachedViewHolder itemHolder, int sectionIndex) {
                // allSelected follows the selection at each header bind, so toggling single
                // items keeps it current.
                JunkItemAdapter.this.selectAll(!JunkItemAdapter.this.allSelected);
            }
        };
    }

    /**
     * Sets every item's flag to the given value, stores it in allSelected and redraws. The header
     * bind that follows recomputes allSelected from the items, so for an empty list a true here
     * turns back to false.
     */
    public void selectAll(boolean isSelected) {
        int i;
        if (isSelected) {
            i = 0;
            while (i < this.items.size()) {
                this.items.get(i).selected = true;
                ++i;
            }
        } else {
            i = 0;

            while (i < this.items.size()) {
                this.items.get(i).selected = false;
                ++i;
            }
        }

        this.allSelected = isSelected;
        this.invalidateGroups();
    }

    @Override
    public void bindFooter(CachedViewHolder viewHolder, int sectionIndex) {
    }
}
