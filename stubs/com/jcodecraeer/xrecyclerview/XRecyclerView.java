package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XRecyclerView, under the obfuscated member names the app uses: a RecyclerView that
 * asks its listener {@link #c} to refresh when pulled down at the top, and to load more when a
 * scroll stops on the last item. {@link #m()} ends a refresh; the app clears {@link #i_3} when a
 * load-more has answered.
 */
public class XRecyclerView extends RecyclerView {
    /** Refresh and load-more listener. */
    public interface b {
        void onRefresh();

        void onLoadMore();
    }

    public b c;
    /** Whether load-more is enabled. */
    public boolean e = true;
    /** Whether a load-more is under way. */
    public boolean i_3;
    /** Footer view, if the app sets one. */
    public View n;

    private boolean refreshing;
    private float downY = -1;

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Refresh complete. */
    public void m() {
        refreshing = false;
    }

    /** Sees every touch first, also a touch-down that a clickable row takes: the pull starts here. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = canScrollVertically(-1) ? -1 : event.getY();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                float pull = downY < 0 ? 0 : event.getY() - downY;
                downY = -1;
                if (pull > 80 * getResources().getDisplayMetrics().density && !refreshing && c != null) {
                    refreshing = true;
                    c.onRefresh();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || c == null || !e || i_3 || refreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            i_3 = true;
            c.onLoadMore();
        }
    }
}
