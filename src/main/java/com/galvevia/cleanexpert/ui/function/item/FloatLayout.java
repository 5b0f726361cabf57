/*
 * Keeps a floating copy of the current group's header above a RecyclerView whose adapter is a
 * GroupedAdapter. The layout accepts exactly one RecyclerView child and adds its own overlay
 * FrameLayout over it. updateLayout finds the first visible position and its group, then binds
 * that group's header into the overlay, reusing the attached view or a cached holder of the same
 * view type. It then slides the overlay up as the next header reaches it. Scrolling and
 * scroll-metric calls on this layout are forwarded to the RecyclerView.
 */
package com.galvevia.cleanexpert.ui.function.item;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galvevia.cleanexpert.CachedViewHolder;
import com.galvevia.cleanexpert.FloatLayoutObserver;
import com.galvevia.cleanexpert.FloatLayoutScrollListener;
import com.galvevia.cleanexpert.FloatLayoutShowTask;
import com.galvevia.cleanexpert.GroupedAdapter;

import java.lang.reflect.Method;

public class FloatLayout extends FrameLayout {
    /**
     * Holds at most one detached header holder per view type. recycleChild fills it and
     * updateLayout takes from it, and put replaces any holder already stored under that key.
     */
    public final SparseArray<CachedViewHolder> viewHolderCache = new SparseArray<>();
    /**
     * Starts at -1, so the first update that finds a real group index rebinds the overlay even
     * when it is not scroll-driven.
     */
    public int currentGroup = -1;

    public FrameLayout contentLayout;
    public RecyclerView recyclerView;
    public boolean enabled = true;
    /**
     * Ensures the data observer is registered only once, on the first update that sees a
     * GroupedAdapter.
     */
    public boolean observerRegistered = false;
    public Context context;

    public FloatLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // ViewGroup's other addView overloads end up here, so any second child or any
        // non-RecyclerView child throws. The overlay below is added through super.addView, which
        // bypasses this check.
        if (getChildCount() > 0 || !(child instanceof RecyclerView)) {
            // 只允许一个RecyclerView子视图，悬浮层添加在其后(index=1)
            throw new IllegalArgumentException();
        }


        super.addView(child, index, params);
        recyclerView = (RecyclerView) child;
        recyclerView.addOnScrollListener(new FloatLayoutScrollListener(this));
        contentLayout = new FrameLayout(context);
        LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(params2);
        // Index 1 puts the overlay after the RecyclerView, so it is drawn on top. It is full
        // width, as tall as its content, and starts at the top.
        super.addView(contentLayout, 1, params2);
    }

    /**
     * When scrolled is false, the header is rebound only if the group changed. The overlay offset
     * is recomputed on every call.
     */
    public static void updateLayout(FloatLayout layout, boolean scrolled) {
        final RecyclerView recycler = layout.recyclerView;
        final RecyclerView.Adapter adapter = recycler.getAdapter();
        if (!(adapter instanceof GroupedAdapter)) {
            return;
        }

        final GroupedAdapter groupedAdapter = (GroupedAdapter) adapter;
        if (!layout.observerRegistered) {
            layout.observerRegistered = true;
            groupedAdapter.registerAdapterDataObserver(new FloatLayoutObserver(layout));
        }

        final RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        int firstItem = -1;
        if (lm != null) {
            if (lm instanceof GridLayoutManager) {
                GridLayoutManager m = (GridLayoutManager) lm;
                firstItem = m.findFirstVisibleItemPosition();
            } else if (lm instanceof LinearLayoutManager) {
                LinearLayoutManager m = (LinearLayoutManager) lm;
                firstItem = m.findFirstVisibleItemPosition();
            } else if (lm instanceof StaggeredGridLayoutManager) {
                final StaggeredGridLayoutManager m = (StaggeredGridLayoutManager) lm;
                final int cnt = m.getSpanCount();
                final int[] first = new int[cnt];
                m.findFirstVisibleItemPositions(first);
                // The smallest first-visible position across spans is used. For example, spans
                // reporting [5, 3] give 3.
                firstItem = first[0];
                for (int i = 1; i < cnt; i++) {
                    if (first[i] < firstItem) {
                        firstItem = first[i];
                    }
                }
            }
        }

        final int group = groupedAdapter.getGroupIndex(firstItem);
        if (scrolled || layout.currentGroup != group) {
            layout.currentGroup = group;
            final int headerPos = groupedAdapter.getHeaderPosition(group);
            if (headerPos != -1) {
                final int viewType = groupedAdapter.getItemViewType(headerPos);

                CachedViewHolder holder = null;
                boolean inUse = false;
                // An attached header of the same view type is rebound in place. A header of a
                // different type is moved to the cache before a lookup is made.
                if (layout.contentLayout.getChildCount() > 0) {
                    // 先检查已经attach的视图类型是否匹配
                    final View child = layout.contentLayout.getChildAt(0);
                    int type = (int) child.getTag(-101);
                    if (type == viewType) {
                        holder = (CachedViewHolder) child.getTag(-102);
                        inUse = holder != null;
                    } else {
                        layout.recycleChild();
                    }
                }

                if (!inUse) {
                    holder = layout.viewHolderCache.get(viewType);
                }

                // A new holder is tagged with its view type (-101) and itself (-102), because
                // recycleChild and the reuse check read those tags back and unbox -101 as an int.
                if (holder == null) {
                    holder = (CachedViewHolder) groupedAdapter.onCreateViewHolder(layout.contentLayout, viewType);
                    // -101: 视图类型，-102: 对应的ViewHolder
                    holder.itemView.setTag(-101, viewType);
                    holder.itemView.setTag(-102, holder);
                }

                groupedAdapter.onBindViewHolder(holder, headerPos);

                // A reused attached view is already in the overlay, so only a holder from the
                // cache or a new holder is added.
                if (!inUse) {
                    layout.contentLayout.addView(holder.itemView);
                }
            } else {
                // Without a header position for this group, the overlay is emptied and its view is
                // cached for later use.
                layout.recycleChild();
            }
        }

        // A freshly added header has height 0 until it is laid out, so a layout pass is requested;
        // otherwise the offset below would use 0 as its height.
        if (layout.contentLayout.getChildCount() > 0 && layout.contentLayout.getHeight() == 0) {
            layout.contentLayout.requestLayout();
        }


        float y = 0;
        final int nextHeaderPos = groupedAdapter.getHeaderPosition(group + 1);
        if (nextHeaderPos != -1) {
            // This assumes RecyclerView children are indexed from the first visible position. For
            // example, firstItem 10 and a next header at 13 give child index 3, which is used only
            // if that many children exist.
            final int nextIdx = nextHeaderPos - firstItem;
            if (recycler.getChildCount() > nextIdx) {
                final View child = recycler.getChildAt(nextIdx);
                final float childY = child.getY();


                float childHeight = layout.contentLayout.getHeight();
                y = childY - childHeight;
                // With an overlay 48 px tall, a next header at y=30 gives -18 and pushes the
                // overlay up. A header at y=60 gives 12, which is clamped to 0.
                if (y >= 0) {
                    y = 0;
                }
            }
        }


        layout.contentLayout.setTranslationY(y);
    }

    public static void scheduleUpdate(FloatLayout layout) {
        // The update task is posted to run on this view after 100 ms rather than immediately.
        layout.postDelayed(new FloatLayoutShowTask(layout), 100);
    }

    @Override
    public int computeVerticalScrollExtent() {
        if (recyclerView != null) {
            try {
                // This method is protected in View, so it is called on the RecyclerView by
                // reflection. Invoke dispatches to the RecyclerView's override, so scroll metrics
                // reflect the list. On any failure the stack trace is printed and this layout's
                // own value is returned.
                Method method = View.class.getDeclaredMethod("computeVerticalScrollExtent");
                method.setAccessible(true);
                return (int) method.invoke(recyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.computeVerticalScrollExtent();
    }

    @Override
    public int computeVerticalScrollOffset() {
        if (recyclerView != null) {
            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollOffset");
                method.setAccessible(true);
                return (int) method.invoke(recyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.computeVerticalScrollOffset();
    }

    @Override
    public int computeVerticalScrollRange() {
        if (recyclerView != null) {
            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
                method.setAccessible(true);
                return (int) method.invoke(recyclerView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return super.computeVerticalScrollRange();
    }

    /**
     * Caches the attached header's holder under its view type and empties the overlay. It does
     * nothing if the overlay has no child.
     */
    public final void recycleChild() {
        if (contentLayout.getChildCount() > 0) {
            final View v = contentLayout.getChildAt(0);
            final int viewType = (int) v.getTag(-101);
            final CachedViewHolder holder = (CachedViewHolder) v.getTag(-102);
            viewHolderCache.put(viewType, holder);
            contentLayout.removeAllViews();
        }
    }

    @Override
    public void scrollBy(int x, int y) {
        // Scrolling requests are forwarded to the wrapped list once it exists. Before addView has
        // run, they fall back to this layout's own scrolling.
        if (recyclerView != null) {
            recyclerView.scrollBy(x, y);
        } else {
            super.scrollBy(x, y);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        if (recyclerView != null) {
            recyclerView.scrollTo(x, y);
        } else {
            super.scrollTo(x, y);
        }
    }
}
