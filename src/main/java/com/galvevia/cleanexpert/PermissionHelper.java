/*
 * Guides the user through system settings screens for notifications, background starts, overlays,
 * auto-start and usage access. Each launch is followed by a delayed in-app explanation page.
 * guideBackgroundPermission drives a chain: it offers the background-start screen once, then on
 * later calls opens the first permission still missing whose prompt flag is unset, setting that
 * flag first. Each screen is therefore offered at most once until resetPromptFlags clears the
 * flags. Launches use startActivityForResult with a separate request code per permission. Device
 * checks from DeviceUtil choose vendor screens, falling back to the app details page.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;

import com.galvevia.cleanexpert.permission.PermissionActivity;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 权限管理助手类
 * 引导顺序：后台弹出界面 -> 悬浮窗 -> 自启动 -> 使用情况访问 -> 通知栏
 */
public class PermissionHelper {

    /**
     * Lazily created singleton, so the prompt flags below last for the life of the process.
     */
    public static PermissionHelper instance;

    /**
     * Each flag is set just before its screen is first opened from guideBackgroundPermission, and
     * only resetPromptFlags clears it.
     */
    public boolean autoStartPrompted;
    public boolean backgroundPrompted;
    public boolean floatingWindowPrompted;
    public boolean usageAccessPrompted;
    public boolean notificationPrompted;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists.
     */
    public static PermissionHelper getInstance() {
        if (instance == null) {
            synchronized (PermissionHelper.class) {
                if (instance == null) {
                    instance = new PermissionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 引导通知权限（通知栏权限）
     * @param context Activity 上下文
     */
    public void guideNotification(Activity context) {
        // 检查是否有通知权限
        if (!DeviceUtil.areNotificationsEnabled(context)) {
            // 通知栏权限
            DeviceUtil.reportEventById(200016, "权限-到达“通知栏”权限授予界面次数");
            // Every branch uses request code 10, so this screen's result can be told apart. The
            // explanation page follows any branch that does not throw.
            if (DeviceUtil.isHuawei()) {
                final Intent intent = new Intent();
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
                context.startActivityForResult(intent, 10);
            }else if (DeviceUtil.isOppo()) {
                // Tries up to four screens, each only if the previous launch threw: the vendor app
                // detail page, the vendor notification center, the platform app notification
                // settings, and finally the app details page. A failure of the last one is
                // swallowed.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.oppo.notification.center", "com.oppo.notification.center.AppDetailActivity"));
                intent.setAction("com.oppo.notification.center.app.detail");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pkg_name", context.getPackageName());
                intent.putExtra("app_name", context.getApplicationInfo().name);
                try {
                    context.startActivityForResult(intent, 10);
                } catch (Exception e) {
                    Intent centerIntent = new Intent();
                    ComponentName comp = new ComponentName("com.oppo.notification.center", "com.oppo.notification.center.NotificationCenterActivity");
                    Bundle bundle = new Bundle();
                    centerIntent.putExtras(bundle);
                    centerIntent.setComponent(comp);
                    centerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivityForResult(centerIntent, 10);
                    } catch (Exception e1) {
                        e1.printStackTrace();

                        Intent settingsIntent = new Intent();
                        settingsIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        // From O the platform screen reads the package from EXTRA_APP_PACKAGE.
                        // Earlier releases read the app_package and app_uid extras.
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            settingsIntent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                        } else {
                            settingsIntent.putExtra("app_package", context.getPackageName());
                            settingsIntent.putExtra("app_uid",context.getApplicationInfo().uid);
                        }
                        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            context.startActivityForResult(settingsIntent, 10);
                        } catch (Exception e2) {
                            e2.printStackTrace();

                            Intent detailsIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            detailsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                            detailsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                context.startActivityForResult(detailsIntent, 10);
                            } catch (Exception e3) {
                            }
                        }
                    }
                }

            }
           else {
                // Package and uid are read before the try, so the catch block can reuse pkg.
                final ApplicationInfo appInfo = context.getApplicationInfo();
                final String pkg = context.getApplicationContext().getPackageName();
                final int uid = appInfo.uid;
                try {
                    // When isVivoFuntouchOs holds, the app details page is started 200 ms later
                    // from the main handler. A failure at that point happens outside this try.
                    if (DeviceUtil.isVivoFuntouchOs()) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", pkg, null));
                        ActivityStartTask startActivityRunnable = new ActivityStartTask(context, intent, 10);
                        DeviceUtil.mainHandler.postDelayed(startActivityRunnable, 200L);
                    }else {
                        Intent intent = new Intent();
                        // Opens the platform notification settings, putting the package and uid
                        // under both the platform key and the app_package/app_uid keys.
                        intent.setAction("android.settings.ALL_APPS_NOTIFICATION_SETTINGS");
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
                        intent.putExtra("android.intent.extra.CHANNEL_ID", uid);
                        intent.putExtra("app_package", pkg);
                        intent.putExtra("app_uid", uid);
                        context.startActivityForResult(intent, 10);
                    }
                } catch (Exception e) {
                    //最后==》跳转应用详情页面
                    Intent intent = new Intent();
                    // Last resort is the app details page, deferred the same 200 ms when
                    // isVivoFuntouchOs holds.
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", pkg, null));
                    if (DeviceUtil.isVivoFuntouchOs()) {
                        ActivityStartTask activityStartTask = new ActivityStartTask(context, intent, 10);
                        DeviceUtil.mainHandler.postDelayed(activityStartTask, 200L);
                    }else {
                        context.startActivityForResult(intent, 10);
                    }
                }
            }
            // Shown 500 ms later on top of the settings screen, with the NOTIFICATION type.
            showPermissionPage(context,PermissionType.NOTIFICATION);
        }
    }

    /**
     * 引导后台运行权限
     * @param context Activity 上下文
     */
    public void guideBackgroundPermission(Activity context) {

        // The background-start screen is offered only once, on the first call where the check
        // fails. After that call, or whenever background starts are already allowed, the else
        // branch moves on to the next missing permission.
        if (!checkBackgroundPermission(context) && !backgroundPrompted) {
            // Set before launching, so even a failed launch counts as the single prompt.
            backgroundPrompted = true;
            PermissionType permissionType = PermissionType.BACK_STATE;
            try {
                // 检查是否需要后台权限
                if (!checkBackgroundPermission(context)) {
                    Intent intent = null;
                    // When isXiaomi holds, opens the vendor permission editor for this package.
                    // Otherwise it opens the auto-start screen that DeviceUtil picks.
                    if (DeviceUtil.isXiaomi()) {
                        // MIUI 的应用权限编辑界面
                        intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", context.getPackageName());
                    } else {
                        // 获取自启动设置意图
                        intent = DeviceUtil.getAutoStartIntent(context);
                    }
                    // Request code 16 marks this result. On isVivoFuntouchOs devices a screen that
                    // does not resolve throws here, sending control to the catch.
                    startActivitySafely(context, intent, 16);
                    showPermissionPage(context, permissionType);
                }
            } catch (Exception e) { // 捕获所有异常
                // The fallback to the app details page runs only while the permission is still
                // missing.
                if (!checkBackgroundPermission(context)) {
                    // 兜底：跳转到应用详情页面
                    Intent detailIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    detailIntent.setData(Uri.fromParts("package", CleanMasterApp.appContext.getPackageName(), null));
                    startActivitySafely(context, detailIntent, 16);
                    showPermissionPage(context, permissionType);
                }
            }
        }else {
            //否则去判断悬浮框权限其它权限是否正常
            if (!DeviceUtil.canDrawOverlays(context) && !floatingWindowPrompted) {
               floatingWindowPrompted = true;
               guideFloatingWindow(context);
           }else if (!isAutoStartEnabled(context) && !autoStartPrompted) {
               autoStartPrompted = true;
               guideAutoStart(context);
           } else if (!isUsageAccessGranted() && !usageAccessPrompted) {
               usageAccessPrompted = true;
               guideUsageAccess(context);
           } else if (!DeviceUtil.areNotificationsEnabled(context) && !notificationPrompted) {
               notificationPrompted = true;
               guideNotification(context);
           }
        }
    }

    /**
     * On vivo FuntouchOS the start is deferred 200 ms on the main handler; a screen that does not
     * resolve throws here first, so the caller's try block still sees it.
     */
    public final void startActivitySafely(Activity context, Intent intent, int requestCode) {
        if (DeviceUtil.isVivoFuntouchOs()) {
            // MATCH_DEFAULT_ONLY limits the lookup to activities that accept the default category,
            // as startActivity requires.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
                throw new ActivityNotFoundException(intent.toString());
            }
            // The runnable captures the activity, intent and request code and holds them until the
            // post runs.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    context.startActivityForResult(intent, requestCode);
                }
            };
            DeviceUtil.mainHandler.postDelayed(runnable, 200L);
        } else {
            // Here the launch is immediate, so an ActivityNotFoundException comes straight from
            // startActivityForResult to the caller.
            context.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns true when background starts are allowed. Only isVivoFuntouchOs and isXiaomi devices
     * are queried; every other device returns true.
     */
    public boolean checkBackgroundPermission(Context context) {
        boolean backgroundState = true;
        if (DeviceUtil.isVivoFuntouchOs()) {
            // 对于 vivo 设备，查询 PermissionManager 提供的后台 Activity 权限
            final String packageName = context.getPackageName();
            final Uri bgPermissionUri = Uri.parse("content://com.vivo.permissionmanager.provider.permission/start_bg_activity");
            // Starts at 1 so that a missing row or empty cursor counts as not allowed. Only a
            // currentstate of 0 gives true.
            int currentMode = 1;
            try {
                Cursor cursor = context.getContentResolver().query(bgPermissionUri, null, "pkgname = ?", new String[]{packageName}, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // If the column is absent the index is -1 and getInt throws, which the
                        // catch turns into false.
                        int i = cursor.getColumnIndex("currentstate");
                        currentMode = cursor.getInt(i);
                    }
                    cursor.close();
                }
                backgroundState = currentMode == 0;
            } catch (Throwable e) {
                e.printStackTrace();
                backgroundState = false;
            }
        } else if (DeviceUtil.isXiaomi()) {
            // 通过反射调用 checkOpNoThrow 检查 MIUI 的自定义权限项
            final int OP_AUTO_START = 10021;
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Method m = appOpsManager.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
                int result = (Integer) m.invoke(appOpsManager, OP_AUTO_START, Process.myUid(), context.getPackageName());
                // Only MODE_ALLOWED counts as allowed; ignored, errored and default modes all give
                // false.
                backgroundState = result == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // 反射调用失败时视为未授权
                backgroundState = false;
            }
        } else {
            backgroundState = true;
        }
        return backgroundState;
    }

    /**
     * 引导悬浮窗权限
     *
     * @param context Activity 上下文
     */
    public void guideFloatingWindow(Activity context) {
        // 1. 判断是否已经拥有悬浮窗权限
        if (!DeviceUtil.canDrawOverlays(context)) {
            // 2. 构造 Intent，先尝试跳转到悬浮窗权限的页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            // The package URI points the overlay screen at this app where the screen supports
            // that.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            // 检查能否处理该 Intent
            List<ResolveInfo> apps = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // If no activity handles the overlay action, the app details page is used instead.
            if (apps.size() <= 0) {
                // 如果不能处理，则回退到应用详情页面
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }

            try {
                // Request code 9. Any launch failure is swallowed, and the explanation page and
                // event still follow.
                context.startActivityForResult( intent, 9);
            } catch (Throwable e) {
            }

            showPermissionPage(context,PermissionType.FLOATING_WINDOW);
            // 上报事件
            DeviceUtil.reportEventById(200010, "权限-到达“悬浮窗”权限授予界面次数");
        }
    }

    // 显示权限引导页面
    public void showPermissionPage(Context context, PermissionType type) {
        // The 500 ms delay lets the settings screen open first, so this page lands on top.
        // NEW_TASK lets it start even when context is not an Activity.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Intent bgIntent = new Intent(context, PermissionActivity.class);
                bgIntent.putExtra("key_permission_type", type);
                bgIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(bgIntent);
            }
        };
        DeviceUtil.mainHandler.postDelayed(runnable, 500L);
    }

    /**
     * 引导自启动权限
     * @param context Activity 上下文
     */
    public void guideAutoStart(Activity context) {
        // Does nothing while auto-start is already enabled. Request code 12 marks this result.
        PermissionType permissionType = PermissionType.AUTO_START;
        try {
            // 检查是否需要自启动
            if (!isAutoStartEnabled(context)) {
                Intent intent = null;
                intent = DeviceUtil.getAutoStartIntent(context);
                startActivitySafely(context, intent, 12);
                showPermissionPage(context,permissionType);
                DeviceUtil.reportEventById(200014, "权限-到达“自启动”权限授予界面次数");
            }
        } catch (Exception e) {
            // 如果检查失败，尝试跳转到应用详情页面
            if (!isAutoStartEnabled(context)) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", CleanMasterApp.appContext.getPackageName(), null));
                startActivitySafely(context, intent, 12);
                showPermissionPage(context,permissionType);
                DeviceUtil.reportEventById(200014, "权限-到达“自启动”权限授予界面次数");
            }
        }
    }

    /**
     * Whether the overlay permission is granted. A plain check, without DeviceUtil.canDrawOverlays'
     * probe dialog, because the floating window polls it.
     */
    public boolean canShowFloatWindow(Context context) {
        // Below M an overlay needs no runtime grant, so the check returns true without asking
        // Settings.
        return android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public boolean isUsageAccessGranted() {
        // Devices without a usage access settings screen count as granted, so
        // guideBackgroundPermission skips that step on them.
        return DeviceUtil.hasUsageAccessSettings() ? DeviceUtil.hasUsageAccess() : true;
    }

    public boolean isNotificationListenerEnabled() {
        String pkgName = CleanMasterApp.appContext.getPackageName();
        // The setting is a colon-separated list of flattened component names, such as
        // a/b.Listener:c/d.Listener. A match on the package alone is enough to return true.
        final String flat = Settings.Secure.getString(CleanMasterApp.appContext.getContentResolver(), "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that fail to parse give null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(pkgName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // A missing or empty setting means no listeners are enabled.
        return false;
    }

    public boolean isAutoStartEnabled(Context context) {
        String packageName = context.getPackageName();
        return  DeviceUtil.isAutoStartEnabled(context, packageName);
    }

    /**
     * All four checks run on every call, since each is computed before the final and.
     */
    public boolean isAllPermissionsGranted(Context context) {
        boolean notificationEnabled = DeviceUtil.areNotificationsEnabled(context); // 通知权限
        boolean floatingWindowEnabled = DeviceUtil.canDrawOverlays(context);
        boolean usageAccessEnabled = DeviceUtil.hasUsageAccessSettings() ? DeviceUtil.hasUsageAccess() : true;
        boolean autoStartEnabled = DeviceUtil.isAutoStartEnabled(context, context.getPackageName());

        // Background-start state from checkBackgroundPermission is not part of this test.
        return notificationEnabled && floatingWindowEnabled && usageAccessEnabled && autoStartEnabled;
    }

    /**
     * Returns true when any of overlay, usage access and auto-start is granted.
     */
    public boolean isAnyPermissionGranted(Context context) {
        // Notifications are not considered. Where no usage access screen exists, usage access
        // counts as granted, so this always returns true on such devices.
        boolean floatingWindowGranted = DeviceUtil.canDrawOverlays(context);
        boolean usageAccessGranted = DeviceUtil.hasUsageAccessSettings() ? DeviceUtil.hasUsageAccess() : true;
        boolean autoStartGranted = DeviceUtil.isAutoStartEnabled(context, context.getPackageName());

        return floatingWindowGranted || usageAccessGranted || autoStartGranted;
    }

    /**
     * Lets the chain in guideBackgroundPermission offer every screen again.
     */
    public void resetPromptFlags() {
        autoStartPrompted = false;
        backgroundPrompted = false;
        floatingWindowPrompted = false;
        usageAccessPrompted = false;
        notificationPrompted = false;
    }

    /**
     * 引导使用访问权限
     * @param context Activity 上下文
     */
    public void guideUsageAccess(Activity context) {
        if (!isUsageAccessGranted()) {
            // No package URI is set, so the system list of apps is shown, under request code 11.
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivitySafely(context, intent, 11);
            showPermissionPage(context,PermissionType.FLOATING_BALL);
            DeviceUtil.reportEventById(200012, "权限-到达“使用情况访问”权限授予界面次数");
        }
    }
}
