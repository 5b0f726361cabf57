package com.yy.richsdk.news.widget;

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

import com.galvevia.cleanexpert.AppContext;
import com.galvevia.cleanexpert.EventReporter;
import com.galvevia.cleanexpert.SlideTargetActivity;
import com.yy.richsdk.adsdk.activity.SinglePixelActivity;

public class SlideBackLayout extends RelativeLayout implements View.OnTouchListener {

    public int lastX;
    public int downX;
    public int downY;
    public Scroller scroller;
    public SlideListener slideListener;
    public ViewGroup contentView;
    public int contentWidth;
    public boolean shouldFinish;
    public int touchSlop;
    public boolean isDragging;
    public View scrollTarget;

    public SlideBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context, new AccelerateDecelerateInterpolator());
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished() && (slideListener != null) && shouldFinish) {
                SlideTargetActivity activity = (SlideTargetActivity) slideListener;
                if (activity.isFinishing()) {
                    return;
                }
                // slid out: report it, open the single-pixel activity and close this page
                ((EventReporter) AppContext.eventReporter).reportEvent(700030, "锁屏feed页面滑动解锁事件");
                Intent intent = new Intent(activity, SinglePixelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                ((EventReporter) AppContext.eventReporter).onActivityFinished(activity);
                activity.onSlideUnlocked();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX = (int) event.getRawX();
                downX = lastX;
                downY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int offset = lastX - rawX;
                lastX = rawX;

                int rawY = (int) event.getRawY();
                if (Math.abs(rawX - downX) > touchSlop && Math.abs(rawY - downY) < touchSlop) {
                    isDragging = true;
                    if (scrollTarget instanceof AbsListView) {
                        //让AbsListView停下来，拦截事件
                        MotionEvent obtain = MotionEvent.obtain(event);
                        obtain.setAction(MotionEvent.ACTION_CANCEL | (event.getActionIndex()
                                << MotionEvent.ACTION_POINTER_INDEX_SHIFT));
                        v.onTouchEvent(obtain);
                        obtain.recycle();
                    }
                }
                if (rawX - downX >= 0 && isDragging) {
                    contentView.scrollBy(offset, 0);
                    if (scrollTarget instanceof ScrollView || scrollTarget instanceof AbsListView) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //手指抬起，反弹回去
                isDragging = false;
                if (contentView.getScrollX() <= -contentWidth / 3) {
                    shouldFinish = true;
                    scroller.startScroll(contentView.getScrollX(), 0, -(contentWidth + contentView.getScrollX()) + 1, 0);
                    postInvalidate();
                } else {
                    scroller.startScroll(contentView.getScrollX(), 0, -contentView.getScrollX(), 0,
                            Math.abs(contentView.getScrollX()));
                    postInvalidate();
                    shouldFinish = false;

                }
                break;
            default:
                break;
        }

        if (scrollTarget instanceof ScrollView || scrollTarget instanceof AbsListView) {
            return v.onTouchEvent(event);
        } else {
            return true;
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            contentView = (ViewGroup) getParent();
            contentWidth = this.getWidth();
        }

    }

    public interface SlideListener {
        //Empty
    }
}
