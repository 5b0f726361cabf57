/*
 * Binds a list with a single group of junk categories. The header shows the total of the checked
 * items in megabytes next to a select-all icon, and each child row has its own checkbox. Toggling
 * a row flips its checked flag and invalidates the groups, which rebinds the header. The header
 * then recomputes the total and allSelected and reports both to selectHeader. Clicking the group
 * sets every row against the current allSelected.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.ArrayList;

public class JunkGroupAdapter extends GroupedAdapter {
    public ArrayList<JunkCategoryItem> items;
    public Context context2;
    public boolean allSelected;
    public SelectionStateListener selectHeader;
    @Override
    public int getGroupCount() {
        return 1;
    }
    @Override
    public boolean hasHeader(int groupIndex) {
        return true;
    }
    @Override
    public boolean hasFooter(int groupIndex) {
        return false;
    }
    @Override
    public int getChildCount(int groupIndex) {
        // Gives exactly two child rows for any non-empty list and none for an empty one.
        return this.items.size() != 0 ? 2 : 0;
    }
    @Override
    public int getHeaderLayout(int groupIndex) {
        return R.layout.yo;
    }
    @Override
    public int getFooterLayout(int groupIndex) {
        return 0;
    }
    @Override
    public int getChildLayout(int groupIndex) {
        return R.layout.yq;
    }
    @Override
    public void bindHeader(CachedViewHolder holder, int groupIndex) {
      long totalSize = 0L;
      int i = 0;
      // The loop sums sizeBytes and counts the checked items; the block at the top runs once j
      // passes the end of the list and then returns.
      for (int j = 0;; j++) {
        BigDecimal bign;
        if (j >= this.items.size()) {
            ImageView selectAllIcon = (ImageView)holder.getView(R.id.i9);
            // All selected only when every item is checked and there is at least one item; an
            // empty list is never all selected.
            this.allSelected = this.items.size() == i && i != 0;
            // All checked: the select-all icon is selected and disabled. Some checked: it is
            // unselected and enabled. None checked or an empty list: it is unselected and
            // disabled.
            if (this.items.size() == i && i != 0) {
                this.selectHeader.onSelectionState(true, false);
                ImageView selectAllIcon2 = selectAllIcon;
                selectAllIcon2.setSelected(true);
                selectAllIcon2.setEnabled(false);
            } else if (i != this.items.size() && i != 0) {
                this.selectHeader.onSelectionState(false, true);
                ImageView selectAllIcon2 = selectAllIcon;
                selectAllIcon2.setSelected(false);
                selectAllIcon2.setEnabled(true);
            } else {
                this.selectHeader.onSelectionState(false, false);
                ImageView selectAllIcon2 = selectAllIcon;
                selectAllIcon2.setSelected(false);
                selectAllIcon2.setEnabled(false);
            }
            // Megabytes to two places, rounded half-up. For example, 3,145,728 checked bytes gives
            // 3.0 and the header reads "3.0MB".
            bign = new BigDecimal(totalSize / 1024.0D / 1024.0D);
            BigDecimal mbBig2 = bign;
            double mb = mbBig2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            SelectionStateListener selectionStateListener = this.selectHeader;
            selectionStateListener.onSizeChanged(mb);
            holder.setText(R.id.ads, mb + "MB");
            // Toggles against allSelected, which each header bind sets from the checked rows, so
            // ticking single rows keeps it current.
            this.clickListener = new GroupClickListener() {
                      @Override
                      public void onGroupClick(GroupedAdapter paramAnonymousExpandableAdapter, CachedViewHolder paramAnonymousAdapterViewHolder, int paramAnonymousInt) {
                          JunkGroupAdapter.this.setAllChecked(!JunkGroupAdapter.this.allSelected);
                      }
                    };
            return;
        } 
        if (this.items.get(j).checked) {
            totalSize += this.items.get(j).sizeBytes;
            i++;
        } 
      } 
    }
    
    @Override
    public void bindChild(CachedViewHolder holder, int headerPos, int childPos) {
        // childPos indexes items directly for the positions that getChildCount gives.
        final JunkCategoryItem item = this.items.get(childPos);
        BigDecimal b = new BigDecimal(item.sizeBytes / 1024.0D / 1024.0D);
        double mb = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        holder.getView(R.id.ex).setSelected(item.checked);
        holder.setText(R.id.ads, mb + "MB");
        ((TextView)holder.getView(R.id.ade)).setText(item.titleResId);
        ((TextView)holder.getView(R.id.adt)).setText(item.summaryResId);
        ((ImageView)holder.getView(R.id.bl)).setImageResource(item.iconResId);
        holder.getView(R.id.f).setOnClickListener(new View.OnClickListener() {
              public void onClick(View paramAnonymousView) {
                JunkCategoryItem junkItem = item;
                // XOR with true flips the flag. invalidateGroups then rebinds, so the header total
                // and the select-all state update.
                junkItem.checked ^= true;
              JunkGroupAdapter.this.invalidateGroups();
              }
            });
    }
    /**
     * Sets every item to the same value and updates allSelected directly, so the next group click
     * goes the other way even before the header rebinds.
     */
    public void setAllChecked(boolean checked) {
      if (checked) {
        for (int i = 0; i < this.items.size(); i++)
          this.items.get(i).checked = true; 
      } else {
        for (int i = 0; i < this.items.size(); i++)
          this.items.get(i).checked = false; 
      } 
      this.allSelected = checked;
      invalidateGroups();
    }

    @Override
    public void bindFooter(CachedViewHolder holder, int groupIndex) {}
    public JunkGroupAdapter(Context context, ArrayList<JunkCategoryItem> items) {
      super(context);
      this.context2 = context;
      this.items = items;
    }
}
