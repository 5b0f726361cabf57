package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for XRecyclerView, with the members the app uses: a RecyclerView that asks its listener
 * {@link #mLoadingListener} to refresh when pulled down at the top, and to load more when a scroll
 * stops on the last item. {@link #refreshComplete()} ends a refresh; the app clears
 * {@link #isLoadingData} when a load-more has answered.
 */
public class XRecyclerView extends RecyclerView {
    /** Refresh and load-more listener. */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public LoadingListener mLoadingListener;
    /** Whether load-more is enabled. */
    public boolean loadingMoreEnabled = true;
    /** Whether a load-more is under way. */
    public boolean isLoadingData;
    /** Footer view, if the app sets one. */
    public View mFootView;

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
    public void refreshComplete() {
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
                // Unlike XRecyclerView, no refresh header shows; a pull past 80 dp only calls
                // onRefresh.
                if (pull > 80 * getResources().getDisplayMetrics().density && !refreshing && mLoadingListener != null) {
                    refreshing = true;
                    mLoadingListener.onRefresh();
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
        if (state != SCROLL_STATE_IDLE || mLoadingListener == null || !loadingMoreEnabled || isLoadingData || refreshing) {
            return;
        }
        LayoutManager manager = getLayoutManager();
        Adapter<?> adapter = getAdapter();
        if (manager instanceof LinearLayoutManager && adapter != null && adapter.getItemCount() > 0
                && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
            // No loading footer shows here, mFootView included.
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }
}
