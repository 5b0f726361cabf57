package com.galvevia.cleanexpert;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvevia.cleanexpert.floatwindow.EmptyActivity;

public class FloatWindowView extends RelativeLayout {

    public float downX, downY;
    public boolean dragging;
    public float downStartX, downStartY;
    public WaveProgressView progressView;
    public ImageView icon;
    public boolean leftAligned = false;
    public TextView label;
    public WindowManager windowManager;
    public int state = 1;

    public FunctionType functionType = FunctionType.PHONE_BOOSTER;

    @SuppressLint("HandlerLeak")
    public Handler moveHandler = new Handler() {

        public float targetX;
        public float stepX;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    WindowManager.LayoutParams lp = (WindowManager.LayoutParams) FloatWindowView.this.getLayoutParams();
                    targetX = (float) msg.obj;
                    stepX = (targetX - lp.x) / 10;
                    sendEmptyMessage(1);

                    break;
                case 1:
                    WindowManager.LayoutParams lp1 = (WindowManager.LayoutParams) FloatWindowView.this.getLayoutParams();
                    float newX = lp1.x + stepX;
                    if (stepX > 0) {
                        if (newX > targetX) {
                            newX = targetX;
                        }
                    } else if (newX < targetX) {
                        newX = targetX;
                    }
                    // Rounded up toward a target on the right, so a step under one pixel still moves it.
                    lp1.x = (int) (stepX > 0 ? Math.ceil(newX) : newX);
                    FloatWindowView.this.windowManager.updateViewLayout(FloatWindowView.this, lp1);
                    if (newX != targetX) {
                        this.sendEmptyMessageDelayed(1, 5);
                    }
                    break;

            }
        }

    };

    public FloatWindowView(Context context) {
        super(context);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        label = new TextView(context);
        label.setTextSize(12);
        label.setTextColor(Color.WHITE);
        label.setBackgroundResource(R.drawable.bg_float_window);
        label.setId(R.id.label);
        label.setVisibility(GONE);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setHeight(DeviceUtil.dipToPxGlobal(30));

        int viewSize = DeviceUtil.dipToPxGlobal(32);
        progressView = new WaveProgressView(context);
        progressView.viewSize = viewSize;
        icon = new ImageView(context);

        LayoutParams lp2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        lp2.addRule(CENTER_VERTICAL);
        addView(label, lp2);
        setLayoutSide(true);

        setOnClickListener(v -> {
            Intent intent = new Intent(context, EmptyActivity.class);
            intent.putExtra("state", state);
            intent.putExtra("status_fuction", 2);
            intent.putExtra("status_random", 3);
            intent.putExtra("homefunctiontype", functionType);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (this.windowManager == null) {
            return;
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        WindowManager.LayoutParams wlp;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!(lp instanceof WindowManager.LayoutParams)) {
                return;
            }
            setLayoutSide(true);
            wlp = (WindowManager.LayoutParams) lp;
            wlp.x = 0;
        } else {
            if (!(lp instanceof WindowManager.LayoutParams)) {
                return;
            }
            setLayoutSide(true);
            wlp = (WindowManager.LayoutParams) lp;
            wlp.x = 0;
        }
        wlp.y = DeviceUtil.getScreenHeight(CleanMasterApp.instance) * 2 / 3;
        windowManager.updateViewLayout(this, wlp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        WindowManager.LayoutParams window = (WindowManager.LayoutParams) this.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downX = event.getRawX();
                downY = event.getRawY();
                downStartX = event.getRawX();
                downStartY = event.getRawY();

                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;

                window.x = (int) (window.x + dx);
                window.y = (int) (window.y + dy);
                if (!dragging && (Math.abs(event.getRawX() - downStartX) > 6 || Math.abs(event.getRawY() - downStartY) > 6)) {
                    dragging = true;
                    invalidate();
                }
                windowManager.updateViewLayout(this, window);
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // 横向边界检测
                float screenX = event.getRawX();
                Point point = new Point();
                windowManager.getDefaultDisplay().getSize(point);
                int screenWidth = point.x; // 屏幕分辨率宽度
                float margin;
                if (screenX < screenWidth / 2) {
                    margin = 0;
                } else {
                    Point screenSize = new Point();
                    windowManager.getDefaultDisplay().getSize(screenSize);
                    margin = screenSize.x - getMeasuredWidth();
                }
                if (!dragging) {
                    return super.onTouchEvent(event);
                }

                setLayoutSide(margin == 0);
                moveHandler.sendMessage(moveHandler.obtainMessage(0, margin));

                dragging = false;
                invalidate();

                return true;

        }

        return super.onTouchEvent(event);

    }

    public final void setLayoutSide(boolean left) {
        if (leftAligned == left) {
            return;
        }
        LayoutParams lp;
        if (left) {
            label.setPadding(DeviceUtil.dipToPxGlobal(37), DeviceUtil.dipToPxGlobal(2), DeviceUtil.dipToPxGlobal(10), DeviceUtil.dipToPxGlobal(2));
            ViewParent p = progressView.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(progressView);
            }
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_START, R.id.label);
            addView(progressView, lp);
            ViewParent iconParent = icon.getParent();
            if (iconParent instanceof ViewGroup) {
                ((ViewGroup) iconParent).removeView(icon);
            }
            icon.setPadding(DeviceUtil.dipToPxGlobal(6), 0, 0, 0);
            lp.addRule(ALIGN_START, R.id.label);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            addView(icon, lp);
        } else {
            label.setPadding(DeviceUtil.dipToPxGlobal(10), DeviceUtil.dipToPxGlobal(2), DeviceUtil.dipToPxGlobal(37), DeviceUtil.dipToPxGlobal(2));
            ViewParent p = progressView.getParent();
            if (p instanceof ViewGroup) {
                ((ViewGroup) p).removeView(progressView);
            }
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_END, R.id.label);
            addView(progressView, lp);
            ViewParent iconParent = icon.getParent();
            if (iconParent instanceof ViewGroup) {
                ((ViewGroup) iconParent).removeView(icon);
            }

            icon.setPadding(0, DeviceUtil.dipToPxGlobal(4), DeviceUtil.dipToPxGlobal(6), 0);
            lp.addRule(ALIGN_END, R.id.label);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(ALIGN_END, R.id.label);

            addView(icon, lp);
        }
        leftAligned = left;
    }

    public void setLabelText(String text) {
        if (TextUtils.isEmpty(text)) {
            label.setText(text);
            label.setVisibility(GONE);
        } else {
            label.setText(text);
            label.setVisibility(VISIBLE);
        }
    }
}
