package com.galvevia.cleanexpert;

import android.annotation.SuppressLint;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FloatWindowManager {
    public static FloatWindowManager instance;
    public WindowManager windowManager;
    public WindowManager.LayoutParams layoutParams;
    public FloatWindowView floatView;
    public long showInterval = 3600000;
    public boolean disabled;
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                if (!PermissionHelper.getInstance().canShowFloatWindow(CleanMasterApp.instance)) {
                    removeMessages(0);
                    return;
                }
                if (!ActivityTracker.inForeground && DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW", false)) {
                    int status = (int) msg.obj;
                    if (status == 3 && !PermissionHelper.getInstance().isAllPermissionsGranted(CleanMasterApp.instance)) {
                        showFloatWindow(2);
                    } else {
                        showFloatWindow(status);
                    }
                }
                removeMessages(0);
            }
        }
    };

    public static FloatWindowManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowManager.class) {
                if (instance == null) {
                    instance = new FloatWindowManager();
                }
            }
        }
        return instance;
    }

    public boolean isShowing() {
        return floatView != null && windowManager != null;
    }

    public void showFloatWindow(int status) {
        if (disabled) {
            return;
        }
        long sinceLastShow = System.currentTimeMillis() - getLastShowTime();
        if (sinceLastShow < showInterval) {
            return;
        }
        if (windowManager == null) {
            windowManager = (WindowManager) CleanMasterApp.instance.getSystemService(Context.WINDOW_SERVICE);
        }
        if (floatView == null) {
            floatView = new FloatWindowView(CleanMasterApp.instance);
        }
        if (layoutParams == null) {
            int viewSize = DeviceUtil.dipToPxGlobal(32);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = viewSize;
            layoutParams.x = 0;
            layoutParams.y = DeviceUtil.getScreenHeight(CleanMasterApp.instance) * 2 / 3;
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        }

        if (!(floatView.getParent() instanceof ViewGroup)) {
            if (status != 0) {
                floatView.progressView.refreshLevel(false);
                String name = "手机加速";
                if (status == 2) {
                    floatView.setLabelText("权限受限，存在风险");
                    floatView.icon.setImageResource(R.drawable.ic_home_alert);
                    name = "权限受限";
                } else if (status == 3) {
                    String[] statusFunction = floatView.getResources().getStringArray(R.array.status_function);
                    int index = new Random().nextInt(statusFunction.length);
                    switch (index) {
                        case 0:
                            name = "手机加速";
                            floatView.functionType = FunctionType.PHONE_BOOSTER;
                            floatView.icon.setImageResource(R.drawable.ic_home_memory);
                            break;
                        case 1:
                            name = "微信清理";
                            floatView.functionType = FunctionType.WECHAT_CLEAN;
                            floatView.icon.setImageResource(R.drawable.ic_home_wechat);
                            break;
                        case 2:
                            name = "清理残留文件";
                            floatView.functionType = FunctionType.UNINSTALL;
                            floatView.icon.setImageResource(R.drawable.ic_home_appmanager);
                            break;
                        case 3:
                            name = "网络加速";
                            floatView.functionType = FunctionType.NETWORK_ACCELERATION;
                            floatView.icon.setImageResource(R.drawable.ic_home_wifi);
                            break;
                        case 4:
                            name = "短视频缓存过多";
                            floatView.functionType = FunctionType.SHORT_VIDEO_CLEAN;
                            floatView.icon.setImageResource(R.drawable.ic_jmmc_video_icon);
                            break;
                        default:
                            name = "null";
                            break;
                    }
                    floatView.setLabelText(statusFunction[index]);
                } else {
                    float memoryUsage = ActivityTracker.getMemoryUsage(CleanMasterApp.instance);
                    if (memoryUsage >= 0.75) {
                        floatView.setLabelText("内存过高");
                        floatView.icon.setImageResource(R.drawable.ic_home_alert_memory);
                    } else {
                        floatView.progressView.refreshLevel(true);
                        floatView.setLabelText(null);
                        name = "null";
                    }
                }
                floatView.state = status;
                DeviceUtil.reportEvent(name, "1000001");
            }
            windowManager.addView(floatView, layoutParams);
            DeviceUtil.putLongPref("float_window_show_time", System.currentTimeMillis());
        }
    }

    public final long getLastShowTime() {
        return DeviceUtil.getLongPrefDefault("float_window_show_time");
    }

    public void scheduleCheck() {
        if (!PermissionHelper.getInstance().canShowFloatWindow(CleanMasterApp.instance)) {
            return;
        }
        if (System.currentTimeMillis() - getLastShowTime() > showInterval && !isShowing()) {
            Message message = handler.obtainMessage(0, 1);
            handler.sendMessageDelayed(message, 5000);
        }
    }

    public void checkForegroundApp() {
        if (AdHelper.getFloatThreshold() > 0) {
            showInterval = (long) (AdHelper.getFloatThreshold() * 3600 * 1000);
        }
        if (System.currentTimeMillis() - getLastShowTime() > showInterval && !isShowing()) {
            Message message = handler.obtainMessage(0, 3);
            handler.sendMessageDelayed(message, 1000);
        }
        // 获取应用使用量信息
        UsageStatsManager usageStatsManager = (UsageStatsManager) CleanMasterApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
        long endTime = System.currentTimeMillis();
        long beginTime = endTime - 1000;
        UsageEvents.Event event = new UsageEvents.Event();
        UsageEvents events = usageStatsManager.queryEvents(beginTime, endTime);
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            // 记录最近切到前台的应用包名
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                AppConstants.foregroundPackage = event.getPackageName();
            }
        }
        List<String> homeList = new ArrayList<>();
        PackageManager packageManager = CleanMasterApp.instance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo info : resolveInfo) {
            homeList.add(info.activityInfo.packageName);
        }
        // 前台应用不是桌面且开启了对应设置时，移除悬浮窗
        if (!homeList.contains(AppConstants.foregroundPackage) && DeviceUtil.getBooleanPref("KEY_FLOATING_WINDOW_AND_DESKTOP", false)) {
            DeviceUtil.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (PermissionHelper.getInstance().canShowFloatWindow(CleanMasterApp.instance)) {
                        FloatWindowManager.getInstance().removeFloatView();
                    }
                }
            });
        }

    }

    public void removeFloatView() {
        handler.removeMessages(0);
        if (floatView != null && windowManager != null) {
            floatView.moveHandler.removeCallbacksAndMessages(null);
            windowManager.removeView(floatView);
            floatView = null;
        }
    }
}
