/*
 * Base adapter that shows a RecyclerView as consecutive groups, each an optional header row, some
 * child rows and an optional footer row. It maps flat adapter positions to group and child
 * indices. Subclasses describe the groups through the abstract count, has and layout methods, and
 * fill rows through bindHeader, bindChild and bindFooter. The groups list is a snapshot of that
 * description: it is rebuilt on attach and, after any data notification marks it dirty, on the
 * next getItemCount. Header and footer clicks reach clickListener and footerClickListener along
 * with the group index.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

// Item view types: 2131361816 = group header, 2131361815 = group footer, 2131361814 = child.
public abstract class GroupedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives header clicks. It must be set before a header binds, because onBindViewHolder
     * attaches the click handler only when this is non-null at that moment.
     */
    public GroupClickListener clickListener;
    /** Like clickListener, for the group footers. */
    public GroupClickListener footerClickListener;
    public Context context;
    /**
     * True when groups may no longer match the subclass's description; rebuildGroups clears it.
     */
    public boolean dirty;
    /**
     * Last position passed to getItemViewType, kept because onCreateViewHolder receives only the
     * view type.
     */
    public int currentPosition;
    /**
     * One GroupItemState per group, in order. All position arithmetic reads this list and does not
     * call the abstract methods.
     */
    public ArrayList<GroupItemState> groups = new ArrayList<>();

    public interface GroupClickListener {
        void onGroupClick(GroupedAdapter adapter, CachedViewHolder holder, int groupIndex);
    }

    /**
     * Registered in the constructor, so any notify call marks the snapshot stale, including the
     * one made by invalidateGroups.
     */
    public class GroupDataObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            GroupedAdapter.this.dirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            GroupedAdapter.this.dirty = true;
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            GroupedAdapter.this.dirty = true;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            GroupedAdapter.this.dirty = true;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            GroupedAdapter.this.dirty = true;
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            GroupedAdapter.this.dirty = true;
        }
    }

    public abstract void bindChild(CachedViewHolder holder, int groupIndex, int childIndex);

    public abstract void bindFooter(CachedViewHolder holder, int groupIndex);

    public abstract void bindHeader(CachedViewHolder holder, int groupIndex);

    public abstract int getChildCount(int groupIndex);

    /**
     * The layout methods receive the view type, and getItemViewType returns the layout kind
     * constant itself as that type.
     */
    public abstract int getChildLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getGroupCount();

    public abstract int getHeaderLayout(int viewType);

    public abstract boolean hasFooter(int groupIndex);

    public abstract boolean hasHeader(int groupIndex);

    public GroupedAdapter(Context context) {
        this.context = context;
        registerAdapterDataObserver(new GroupDataObserver());
    }

    @Override
    public int getItemViewType(int position) {
        this.currentPosition = position;
        int groupIndex = getGroupIndex(position);
        int layoutKind = getLayoutKind(position);
        // Using the kind as the view type lets rows of the same kind share recycled holders across
        // groups.
        if (layoutKind == 2131361816) {
            return 2131361816;
        }
        if (layoutKind == 2131361815) {
            return 2131361815;
        }
        if (layoutKind == 2131361814) {
            getChildIndex(groupIndex, position);
            return 2131361814;
        }
        return super.getItemViewType(position);
    }

    /**
     * Call this after the subclass's group data changes. It forces a rebuild on the next
     * getItemCount and makes the RecyclerView reload every row.
     */
    public void invalidateGroups() {
        this.dirty = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A notification only marks the snapshot dirty; the rebuild happens here, when
        // RecyclerView next asks for the count.
        if (this.dirty) {
            rebuildGroups();
        }
        return countItems(0, this.groups.size());
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rebuildGroups();
    }

    /**
     * Adds group sizes until the running total passes position. For example, with sizes 5 and 3,
     * position 4 gives 0, position 5 gives 1 and position 8 gives -1.
     */
    public int getGroupIndex(int position) {
        int top = 0;
        int count = this.groups.size();
        for (int i = 0; i < count; i++) {
            top += getGroupSize(i);
            if (position < top) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A header and a footer count one row each. An index outside the list gives 0, so loops that
     * run past the end add nothing.
     */
    public int getGroupSize(int groupIndex) {
        if (groupIndex < 0 || groupIndex >= this.groups.size()) {
            return 0;
        }
        GroupItemState state = this.groups.get(groupIndex);
        return ((state.header ? 1 : 0) + state.childCount) + (state.footer ? 1 : 0);
    }

    /**
     * A header's position is the total size of all earlier groups; with sizes 5 and 3, group 1's
     * header is at 5. Returns -1 when the index is out of range or the group has no header.
     */
    public int getHeaderPosition(int groupIndex) {
        if (groupIndex < 0 || groupIndex >= this.groups.size() || !this.groups.get(groupIndex).header) {
            return -1;
        }
        return countItems(0, groupIndex);
    }

    public int getChildIndex(int groupIndex, int position) {
        if (groupIndex < 0 || groupIndex >= this.groups.size()) {
            return -1;
        }
        // offset is the position just after this group's last row. Counting back from it gives the
        // child index within the group. Example: a group with a header, 3 children and a footer
        // (offset 5) gives position 1 the index 3 - 4 + 1 = 0 and position 2 the index 1.
        int offset = countItems(0, groupIndex + 1);
        GroupItemState group = this.groups.get(groupIndex);
        int index = (group.childCount - (offset - position)) + (group.footer ? 1 : 0);
        return index >= 0 ? index : -1;
    }

    /**
     * Queries the abstract methods once per group and stores the answers. Until the next rebuild,
     * position lookups do not see changes in the subclass's data.
     */
    public final void rebuildGroups() {
        this.groups.clear();
        int count = getGroupCount();
        for (int i = 0; i < count; i++) {
            this.groups.add(new GroupItemState(hasHeader(i), hasFooter(i), getChildCount(i)));
        }
        this.dirty = false;
    }

    /**
     * Adds sizes of up to groupCount groups starting at offset, stopping at the end of the list.
     */
    public int countItems(int offset, int groupCount) {
        int items = 0;
        int count = this.groups.size();
        // With two groups, countItems(0, 2) is the total row count, and countItems(1, 5) is the
        // size of group 1 alone.
        for (int i = offset; i < count && i < offset + groupCount; i++) {
            items += getGroupSize(i);
        }
        return items;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both values come from the snapshot, so it must match the rows the RecyclerView knows
        // about. A position past the last row makes getLayoutKind throw.
        int layoutKind = getLayoutKind(position);
        final int groupIndex = getGroupIndex(position);
        if (layoutKind == 2131361816) {
            // The handler reads the groupIndex captured at bind time and checks the listener again
            // on click, in case it was cleared in the meantime.
            if (this.clickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (GroupedAdapter.this.clickListener != null) {
                            GroupedAdapter.this.clickListener.onGroupClick(GroupedAdapter.this, (CachedViewHolder) holder, groupIndex);
                        }
                    }
                });
            }
            bindHeader((CachedViewHolder) holder, groupIndex);
        } else if (layoutKind == 2131361815) {
            // Attached on every bind, because subclasses may set the listener while binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (GroupedAdapter.this.footerClickListener != null) {
                        GroupedAdapter.this.footerClickListener.onGroupClick(GroupedAdapter.this, (CachedViewHolder) holder, groupIndex);
                    }
                }
            });
            bindFooter((CachedViewHolder) holder, groupIndex);
        } else if (layoutKind == 2131361814) {
            // The child index is relative to its group, so the first child after a header is 0.
            bindChild((CachedViewHolder) holder, groupIndex, getChildIndex(groupIndex, position));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        boolean staggered = layoutParams != null && (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams);
        if (staggered) {
            int position = holder.getLayoutPosition();
            // headers and footers span the whole row in a staggered grid
            if (getLayoutKind(position) == 2131361816 || getLayoutKind(position) == 2131361815) {
                ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
            }
        }
    }

    /**
     * Walks the groups, adding the header, the children and the footer in turn, until the running
     * offset passes position. With groups of header+3+footer and header+2, position 4 is the first
     * group's footer and position 5 is the second group's header.
     */
    public int getLayoutKind(int position) {
        int count = this.groups.size();
        int currentOffset = 0;
        for (int i = 0; i < count; i++) {
            GroupItemState group = this.groups.get(i);
            if (group.header) {
                currentOffset++;
                if (position < currentOffset) {
                    return 2131361816;
                }
            }
            currentOffset += group.childCount;
            if (position < currentOffset) {
                return 2131361814;
            }
            if (group.footer) {
                currentOffset++;
                if (position < currentOffset) {
                    return 2131361815;
                }
            }
        }
        // Reached for a non-negative position at or past the total row count.
        throw new IndexOutOfBoundsException();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // the kind is taken from the position last passed to getItemViewType
        int layoutKind = getLayoutKind(this.currentPosition);
        // Every row is wrapped in a CachedViewHolder, which the casts in onBindViewHolder and the
        // click handlers depend on.
        return new CachedViewHolder(LayoutInflater.from(this.context).inflate(layoutKind == 2131361816 ? getHeaderLayout(viewType) : layoutKind == 2131361815 ? getFooterLayout(viewType) : layoutKind == 2131361814 ? getChildLayout(viewType) : 0, parent, false));
    }
}
