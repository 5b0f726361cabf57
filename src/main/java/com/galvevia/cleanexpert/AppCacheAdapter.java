/*
 * Shows a single group of junk items as checkable rows, with a footer that totals the selected
 * size and offers select-all. A row tap flips that item's selected flag and then calls
 * invalidateGroups. Each footer bind counts the selected items and reports that state and the
 * rounded megabyte total to the footer listener. It also installs a click handler that calls
 * selectAll with the inverse of allSelected. Selection lives on the JunkItem objects in items, a
 * list the adapter stores by reference from its caller.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class AppCacheAdapter extends GroupedAdapter {

    /**
     * Selection state is kept in each item's selected flag, not in the adapter, so the caller's
     * list sees every change.
     */
    public ArrayList<JunkItem> items;
    public Context context;
    /**
     * Set only by selectAll; toggling rows one by one leaves it unchanged, so the footer click
     * flips relative to the last selectAll call.
     */
    public boolean allSelected;
    /**
     * Must be assigned before the footer binds, since bindFooter calls it with no null check.
     */
    public SelectionStateListener footer;

    public AppCacheAdapter(Context context, ArrayList<JunkItem> items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    /**
     * There is exactly one group whose children are the items, always with a footer and never a
     * header; the header layout of 0 matches hasHeader returning false.
     */
    @Override
    public boolean hasFooter(int position) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return 1;
    }

    @Override
    public int getChildCount(int index) {
        return items.size();
    }

    @Override
    public int getChildLayout(int index) {
        return 2131493145;
    }

    @Override
    public int getFooterLayout(int viewtype) {
        return 2131493144;
    }

    @Override
    public int getHeaderLayout(int viewtype) {
        return 0;
    }

    @Override
    public void bindChild(CachedViewHolder holder, int position, final int index) {
        JunkItem item = items.get(index);

        // Converts bytes to megabytes rounded half-up to two places, and doubleValue drops
        // trailing zeros: 1,572,864 bytes gives 1.5, then 1.50, then the text 1.5MB.
        BigDecimal sizeMb = new BigDecimal(item.size / 1024.0 / 1024.0);
        BigDecimal sizeScale = sizeMb.setScale(2, BigDecimal.ROUND_HALF_UP);
        double sizeM = sizeScale.doubleValue(); // 提取数字
        ImageView imgCheck = (ImageView) holder.getView(R.id.img_check);
        imgCheck.setSelected(item.selected);
        holder.setText(2131297467, sizeM + "MB");
        holder.setText(R.id.text, item.label);
        // The item's category value is used directly as the drawable resource for the row icon.
        int drawableId = item.category;
        ((ImageView) holder.getView(R.id.img)).setImageResource(drawableId);
        holder.getView(2131297038).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // XOR with true flips the flag; item is the list element itself, so the change
                // persists in items.
                item.selected ^= true;
                AppCacheAdapter.this.invalidateGroups();
            }
        });
    }

    @Override
    public void bindHeader(CachedViewHolder holder, int position) {
    }

    public void selectAll(boolean isAll) {
        if (isAll) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = true;
            }
        } else {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).selected = false;
            }
        }
        allSelected = isAll;
        invalidateGroups();
    }

    @Override
    public boolean hasHeader(int position) {
        return false;
    }

    @Override
    public void bindFooter(CachedViewHolder holder, int position) {
        // Sums size and count over selected items only; for example, three items with two selected
        // fall into the partial branch below.
        long totalSize = 0;
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).selected) {
                totalSize += items.get(i).size;
                selected++;
            }
        }
        ImageView imgCheckAll = (ImageView) holder.getView(R.id.img_check_all);
        // All of a non-empty list selected reports (true, false) and shows check-all selected but
        // disabled. Some selected reports (false, true) with check-all enabled. None selected, or
        // an empty list, reports (false, false) with check-all disabled.
        if (items.size() == selected && selected != 0) {
            footer.onSelectionState(true, false);
            imgCheckAll.setSelected(true);
            imgCheckAll.setEnabled(false);
        } else if (selected != items.size() && selected != 0) {
            footer.onSelectionState(false, true);
            imgCheckAll.setSelected(false);
            imgCheckAll.setEnabled(true);
        } else {
            footer.onSelectionState(false, false);
            imgCheckAll.setSelected(false);
            imgCheckAll.setEnabled(false);
        }

        // Uses the same half-up, two-place megabyte rounding as the rows, so the listener and the
        // footer text get identical values.
        BigDecimal totalSizeMb = new BigDecimal(totalSize / 1024.0 / 1024.0);
        BigDecimal totalSizeScale = totalSizeMb.setScale(2, BigDecimal.ROUND_HALF_UP);
        double totalSizeM = totalSizeScale.doubleValue(); // 提取数字
        footer.onSizeChanged(totalSizeM);
        holder.setText(2131297467, totalSizeM + "MB");
        // Replaced on every footer bind; each click toggles between selecting all and clearing
        // all, based on allSelected.
        footerClickListener = new GroupedAdapter.GroupClickListener() {
            @Override
            public void onGroupClick(GroupedAdapter adapter, CachedViewHolder footerHolder, int groupPosition) {
                AppCacheAdapter.this.selectAll(!AppCacheAdapter.this.allSelected);
            }
        };
    }
}
