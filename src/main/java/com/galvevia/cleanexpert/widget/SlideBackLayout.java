/*
 * Turns a rightward swipe on a scroll target into sliding the parent's content, then either
 * springs back or slides off and unlocks on release. The caller registers this layout as the
 * target's touch listener and assigns scrollTarget and listener. onLayout captures the parent and
 * width, onTouch moves content while dragging and starts the scroller on release, and
 * computeScroll steps the scroller each frame.
 */
package com.galvevia.cleanexpert.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;

import com.galvevia.cleanexpert.AutoOptimizeManager;
import com.galvevia.cleanexpert.DeviceUtil;
import com.galvevia.cleanexpert.baidu.news.NewsActivity;
import com.galvevia.cleanexpert.daemon.singlepixel.SinglePixelActivity;

public class SlideBackLayout extends RelativeLayout implements View.OnTouchListener {
    public View scrollTarget;
    public ViewGroup content;
    public Scroller scroller;
    public int touchSlop;
    public int downX;
    public int downY;
    public int lastX;
    public int lastY;
    public int width;
    public boolean dragging;
    public boolean closing;
    public SlideListener listener;

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ViewConfiguration vc = ViewConfiguration.get(context);
        this.touchSlop = vc.getScaledTouchSlop();

        this.scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    /**
     * While a scroll runs, each call moves content and asks for another frame. When a closing
     * scroll finishes, listener is treated as a NewsActivity: it starts SinglePixelActivity,
     * finishes, shows the optimize dialog and calls onSlideUnlocked.
     */
    public void computeScroll() {
        if (this.scroller.computeScrollOffset()) {
            this.content.scrollTo(this.scroller.getCurrX(), this.scroller.getCurrY());
            this.postInvalidate();
            if (this.scroller.isFinished() && this.listener != null && this.closing) {
                NewsActivity activity = (NewsActivity)this.listener;
                if (!activity.isFinishing()) {
                    DeviceUtil.reportEventById(700030, "锁屏feed页面滑动解锁事件");
                    Intent it = new Intent(activity, SinglePixelActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(it);
                    activity.finish();

                    AutoOptimizeManager.getInstance().showOptimizeDialog(activity);
                    activity.onSlideUnlocked();
                }
            }
        }

    }

    public boolean onTouch(View view, MotionEvent event) {
        switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            this.lastX = this.downX = (int)event.getRawX();
            this.lastY = this.downY = (int)event.getRawY();
            break;
        case MotionEvent.ACTION_MOVE:
            int newX = (int)event.getRawX();
            // dx is positive when the finger moves left. A rightward move gives a negative dx, and
            // scrollBy then shifts content right with the finger.
            int dx = this.lastX - newX;
            this.lastX = newX;
            this.lastY = (int)event.getRawY();
            // A drag starts only once horizontal travel exceeds the touch slop while vertical
            // travel stays within it. It stays on until ACTION_UP.
            if (Math.abs(this.lastX - this.downX) > this.touchSlop && Math.abs(this.lastY - this.downY) < this.touchSlop) {
                this.dragging = true;
                if (this.scrollTarget instanceof AbsListView) {
                    // A list that already saw the press gets a cancel, so it stops handling the
                    // gesture itself.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL |
                            event.getActionIndex() << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
                    view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }
            }
            // Positions left of the down point are ignored, so content only follows a rightward
            // drag.
            if (this.lastX - this.downX < 0 || !this.dragging) break;
            this.content.scrollBy(dx, 0);

            // Consuming the event keeps the scroll view or list from scrolling under the drag.
            if (this.scrollTarget instanceof ScrollView) {
                return true;
            }

            if (this.scrollTarget instanceof AbsListView) {
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
            this.dragging = false;
            // A release past a third of the width closes. With width 1080 and scrollX -400, dx is
            // -(1080 - 400) + 1 = -679, ending at -1079.
            if (this.content.getScrollX() <= -this.width / 3) {
                this.closing = true;
                this.scroller.startScroll(this.content.getScrollX(), 0, -(this.width + this.content.getScrollX()) + 1, 0);
                this.postInvalidate();
            } else {
                // Otherwise content springs back to 0 at one millisecond per pixel: from -200 that
                // takes 200 ms.
                this.scroller.startScroll(this.content.getScrollX(), 0, -this.content.getScrollX(), 0, Math.abs(this.content.getScrollX()));
                this.postInvalidate();
                this.closing = false;
            }
        }

        // When not consumed above, the event is passed on so the scroll view or list still handles
        // it. Other targets simply consume it.
        if ((this.scrollTarget instanceof ScrollView) ||
            (this.scrollTarget instanceof AbsListView))
        {
            return view.onTouchEvent(event);
        }
        return true;
    }

    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            this.content = (ViewGroup)this.getParent();
            this.width = this.getWidth();
        }

    }

    public interface SlideListener {
    }
}
