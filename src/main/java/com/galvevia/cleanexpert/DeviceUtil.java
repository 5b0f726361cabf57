/*
 * Bundles static helpers for device and maker detection, maker-specific auto-start settings
 * screens, permission and overlay checks, storage and screen measurement, preference storage,
 * analytics events, file deletion and JSON parsing. All state is held in public static fields:
 * prefs backs every preference helper and must be assigned before any of them runs, and
 * mainHandler must exist before runOnMainThread is called off the main thread. Methods that take
 * no Context use CleanMasterApp.instance, so that application object must be created first.
 * isAutoStartEnabled and isReportEnabled read their answers back through getBooleanPref, which
 * ties them to the same prefs store.
 */
package com.galvevia.cleanexpert;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

import com.umeng.analytics.MobclickAgent;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.galvevia.cleanexpert.daemon.work.AbsWorkService;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Collections;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceUtil {

    /**
     * Compares the lowercased Build.MANUFACTURER for exact equality, so a maker string with extra
     * words around it gives false.
     */
    public final static boolean isHuawei() {
        return Build.MANUFACTURER.toLowerCase().equals("huawei");
    }

    public final static boolean isXiaomi() {
        return Build.MANUFACTURER.toLowerCase().equals("xiaomi");
    }

    public final static boolean isOppo() {
        return Build.MANUFACTURER.toLowerCase().equals("oppo");
    }

    /**
     * For a device whose manufacturer matches, the method returns true at once. Otherwise it reads
     * a system property through reflection on the hidden SystemProperties class and returns
     * whether the lowercased value contains the searched word.
     */
    public final static boolean isVivoFuntouchOs() {
        if (!Build.MANUFACTURER.toLowerCase().equals("vivo")) {
            String fingerprint = "";
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                try {
                    // Below API 26 the hidden get(String, String) method is fetched directly. Any
                    // reflection failure leaves fingerprint as "", which makes the final
                    // contains() check false.
                    @SuppressLint("PrivateApi") final Class<?> clazz = Class.forName("android.os.SystemProperties");
                    final Method method = clazz.getDeclaredMethod("get", String.class, String.class);
                    method.setAccessible(true);
                    fingerprint = (String) method.invoke(null, "ro.vivo.os.build.display.id", "");
                } catch (final Exception ignored) {
                }
            } else {
                try {
                    Class<?> sysClss = Class.forName("android.os.SystemProperties");
                    // From API 26 on, getDeclaredMethod is itself called through reflection. The
                    // target method is then looked up by that reflective call rather than by
                    // calling getDeclaredMethod directly.
                    Method getDecla = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
                    getDecla.setAccessible(true);
                    Method get = (Method) getDecla.invoke(sysClss, "get", new Class[]{String.class, String.class});
                    get.setAccessible(true);
                    fingerprint = (String) get.invoke(null, "ro.vivo.os.build.display.id", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return fingerprint.toLowerCase().contains("funtouch");
        }

        return true;
    }


    /**
     * Reads three activity-manager binder transaction codes and sends each to analytics under its
     * own event name, one event per code.
     */
    public static void logTransactionCodes() {
        reportTransaction("startServiceTransaction",
                getTransactionCode("TRANSACTION_startService", "START_SERVICE_TRANSACTION"));
        reportTransaction("broadcastIntentTransaction",
                getTransactionCode("TRANSACTION_broadcastIntent", "BROADCAST_INTENT_TRANSACTION"));
        reportTransaction("startInstrumentationTransaction",
                getTransactionCode("TRANSACTION_startInstrumentation", "START_INSTRUMENTATION_TRANSACTION"));
    }

    /**
     * Tries the newer static field stubName on IActivityManager$Stub first, then the older
     * constant oldName on IActivityManager. It returns -1 when neither field can be read.
     */
    public static int getTransactionCode(String stubName, String oldName) {
        int code = -1;
        try {
            Class<?> stubClass = Class.forName("android.app.IActivityManager$Stub");
            Field field = stubClass.getDeclaredField(stubName);
            field.setAccessible(true);
            // The field is static, so the object passed to getInt is ignored and the class serves
            // only as a placeholder.
            code = field.getInt(stubClass);
        } catch (Exception e) {
            try {
                Class<?> imClass = Class.forName("android.app.IActivityManager");
                Field oldField = imClass.getDeclaredField(oldName);
                oldField.setAccessible(true);
                code = oldField.getInt(imClass);
            } catch (Exception e1) {
            }
        }
        return code;
    }

    public static void reportTransaction(String name, int code) {
        HashMap<String, String> map = new HashMap<>();
        // Builds a combined label of lowercased maker, SDK level and code. For example, SDK 28
        // with code 17 gives "<maker>_28_17", so each maker and version pair groups its codes in
        // one value.
        map.put("Transaction", Build.MANUFACTURER.toLowerCase() + "_" + Build.VERSION.SDK_INT + "_" + code);
        map.put("Mode", Build.MANUFACTURER.toLowerCase());
        map.put("Version", String.valueOf(Build.VERSION.SDK_INT));
        MobclickAgent.onEventObject(CleanMasterApp.instance, name, map);
    }


    /**
     * Returns true outright for models whose name contains the checked word, and for one maker.
     * For another maker it asks a hidden system method through reflection, where 0 means enabled.
     * When that call fails, and for every other maker, it falls back to the stored key_auto_start
     * flag, which defaults to false.
     */
    public static boolean isAutoStartEnabled(Context context, String packageName) {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.toLowerCase().contains("nexus")) {
            return true;
        }

        switch (manufacturer.toLowerCase()) {
            case "xiaomi":
                try {
                    Class<?> clazz = Class.forName("android.miui.AppOpsUtils");
                    Method method = clazz.getMethod("getApplicationAutoStart", Context.class, String.class);
                    Object result = method.invoke(null, context, packageName);
                    // Unboxes the reflective result. A non-Integer result throws, which the catch
                    // below turns into the preference fallback.
                    int value = (int) result;
                    return value == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return DeviceUtil.getBooleanPref("key_auto_start", false);
            case "samsung":

                return true;
            default:
                return DeviceUtil.getBooleanPref("key_auto_start", false);
        }

    }

    /**
     * Picks a settings screen per lowercased manufacturer. Most branches only set comp, which is
     * applied to the plain intent at the end. Two branches replace the intent object entirely and
     * leave comp null, so their component or class name stands as set.
     */
    public final static Intent getAutoStartIntent(Context context) {
        Intent intent = new Intent();
        int sdk = Build.VERSION.SDK_INT;
        ComponentName comp = null;
        String manufacturer = Build.MANUFACTURER;
        switch (manufacturer.toLowerCase()) {
            case "samsung":
                comp = new ComponentName("com.samsung.android.sm", "com.samsung.android.sm.app.dashboard.SmartManagerDashBoardActivity");
                break;
            case "huawei":
                // The target activity depends on the SDK level. API 28 and later share the
                // activity used on API 23 to 25, while API 26 and 27 use a different one.
                if (sdk >= Build.VERSION_CODES.P) {
                    comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } else if (sdk >= Build.VERSION_CODES.O) {
                    //Android 8.0

                    comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity");
                } else if (sdk >= Build.VERSION_CODES.M) {
                    //Android 6.0/7.0
                    comp = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                } else {
                    //Android 5.x
                    comp = new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity");
                }
                break;
            case "xiaomi":
                comp = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                break;
            case "oppo":
                intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                break;
            case "vivo":
                // Models containing the checked string but not its "A" variant, plus one named
                // model, open a tab screen with tabId "1". Every other model of this maker opens a
                // detail screen by custom action.
                if ((Build.MODEL.contains("Y85") && !Build.MODEL.contains("Y85A")) || Build.MODEL.contains("vivo Y53L")) {
                    intent = new Intent();
                    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.PurviewTabActivity");
                    intent.putExtra("packagename", context.getPackageName());
                    intent.putExtra("tabId", "1");
                } else {
                    intent.setClassName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                    intent.setAction("secure.intent.action.softPermissionDetail");
                    intent.putExtra("packagename", context.getPackageName());
                }
                break;
            case "360":
            case "yulong":
                comp = new ComponentName("com.yulong.android.coolsafe", "com.yulong.android.coolsafe.ui.activity.autorun.AutoRunListActivity");
                break;
            case "oneplus":
                comp = new ComponentName("com.oneplus.security", "com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
                break;
            case "meizu":
                comp = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                break;
            case "letv":
                // falls through to the app details settings below
                intent.setAction("com.letv.android.permissionautoboot");
            // Unmatched makers get the app's own details page, addressed by a "package:" URI built
            // from the caller's package name.
            default:
                // for other brand
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
        }

        if (comp != null) {
            intent.setComponent(comp);
        }
        return intent;
    }

    /**
     * Returns true only when at least one of the three permissions was missing and a request was
     * issued. The answer then arrives in the activity's permission callback tagged with
     * requestCode. It returns false when all are already granted.
     */
    public final static boolean requestStoragePermissions(Activity activity, int requestCode) {
        String[] requestedPermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
        };
        List<String> ungranted = new ArrayList<>();
        for (String p : requestedPermissions) {
            if (!hasPermission(activity, p)) {
                ungranted.add(p);
            }
        }
        if (ungranted.isEmpty()) return false;
        String[] array = ungranted.toArray(new String[ungranted.size()]);
        ActivityCompat.requestPermissions(activity, array, requestCode);

        return true;
    }

    public final static void setSportStarted(Context context, boolean isStartSport) {
        // Writes to a separate "watch_process" preference file opened with MODE_MULTI_PROCESS
        // rather than to prefs. apply() saves asynchronously.
        SharedPreferences watchPrefs = context.getSharedPreferences("watch_process", Context.MODE_MULTI_PROCESS);
        watchPrefs.edit().putBoolean("is_start_sport", isStartSport).apply();
    }


    /**
     * Measures the primary external storage volume through StatFs. It returns 0 when the path or
     * StatFs call throws, so 0 can mean either an empty volume or a failure.
     */
    public final static long getTotalStorageBytes() {
        long size = 0;
        try {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sdcard);
            size = statFs.getTotalBytes();
        } catch (Exception e) {
        }
        return size;
    }

    /**
     * Counts the bytes available to this app on the same volume as getTotalStorageBytes, and
     * returns 0 on any exception.
     */
    public final static long getAvailableStorageBytes() {
        long size = 0;
        try {
            String sdcard = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(sdcard);
            size = statFs.getAvailableBytes();
        } catch (Exception e) {
        }
        return size;
    }

    @SuppressLint("DefaultLocale")
    public final static FileSize formatFileSize(long size) {
        SizeUnit unit = SizeUnit.B;
        float fileSize = size;
        if (fileSize > 900) {
            unit = SizeUnit.KB;
            fileSize /= 1024f;
        }
        if (fileSize > 900) {
            unit = SizeUnit.MB;
            fileSize /= 1024f;
        }
        if (fileSize > 900) {
            fileSize /= 1024f;
            unit = SizeUnit.GB;
        }
        String result = null;
        switch (unit) {
            case B:
            case KB:
                result = String.valueOf((int) fileSize);
                break;
            case MB:
                // String.format without a Locale uses the default locale, so the decimal separator
                // follows the device language.
                result = String.format("%.2f", fileSize);
                break;
            case GB:
                result = String.format("%.2f", fileSize);
                break;
        }

        return new FileSize(result, unit);
    }


    public final static boolean isRtl(View view) {
        return ViewCompat.getLayoutDirection(view) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }


    public final static int getViewWidth(View view) {
        if (view == null) return 0;
        return view.getWidth();
    }


    /**
     * Reads the default display's metrics in pixels and returns the width. getScreenHeight below
     * does the same for the height.
     */
    public final static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public final static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * Looks up the platform's own status_bar_height dimension by name at runtime, so the size
     * follows the device's resources rather than a fixed value.
     */
    public final static int getStatusBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android"));
    }


    /**
     * Returns the x position in the parent of the view's end edge. For example, a left-to-right
     * view with left 10, right 110 and end padding 8 gives 110, or 102 without padding. The same
     * view in right-to-left gives 10, or 18.
     */
    public final static int getEnd(View view, boolean withoutPadding) {
        if (view == null) return 0;
        boolean rtl = DeviceUtil.isRtl(view);
        // Right-to-left views swap which side of the view counts as the end edge.
        return rtl ? (withoutPadding ? view.getLeft() + ViewCompat.getPaddingEnd(view) : view.getLeft())
                : (withoutPadding ? view.getRight() - ViewCompat.getPaddingEnd(view) : view.getRight());
    }

    /**
     * Mirrors getEnd for the start edge. In left-to-right layouts it is left plus start padding.
     * In right-to-left layouts it is right minus start padding.
     */
    public final static int getStart(View view, boolean withoutPadding) {
        if (view == null) return 0;
        boolean rtl = DeviceUtil.isRtl(view);
        return rtl ? (withoutPadding ? view.getRight() - DeviceUtil.getPaddingStart(view) : view.getRight())
                : (withoutPadding ? view.getLeft() + DeviceUtil.getPaddingStart(view) : view.getLeft());
    }

    /**
     * The view's layout params must be MarginLayoutParams, otherwise the cast throws
     * ClassCastException. The same holds for getMarginEnd and getHorizontalMargins.
     */
    public final static int getMarginStart(View view) {
        if (view == null) return 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(params);
    }

    public final static int getMarginEnd(View view) {
        if (view == null) return 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginEnd(params);
    }

    public final static int getPaddingStart(View view) {
        return ViewCompat.getPaddingStart(view);
    }


    /**
     * Adds the start and end margins, which together equal left plus right margin whatever the
     * layout direction.
     */
    public final static int getHorizontalMargins(View view) {
        if (view == null) return 0;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return MarginLayoutParamsCompat.getMarginStart(params) + MarginLayoutParamsCompat.getMarginEnd(params);
    }


    /**
     * Hashes the string's bytes in the platform default charset and writes each digest byte as two
     * lowercase hex digits, giving 32 characters. It returns "" if the digest cannot be computed.
     */
    public final static String md5(String str) {
        byte[] hash;

        String result = "";
        try {
            hash = MessageDigest.getInstance("MD5").digest(str.getBytes());
            StringBuffer hex = new StringBuffer();
            for (int i = 0; i < hash.length; i++) {
                // Pads bytes below 0x10 with a leading zero so each byte takes exactly two
                // characters. For example, 0x0a becomes "0a" rather than "a".
                if ((0xFF & hash[i]) < 0x10)
                    hex.append("0" + Integer.toHexString((0xFF & hash[i])));
                else
                    hex.append(Integer.toHexString(0xFF & hash[i]));
            }
            result = hex.toString();
        } catch (Exception e1) {
            e1.printStackTrace();
            result = "";
        }

        return result;
    }

    /**
     * Takes the text after the last separator of the absolute path. For example, "/sdcard/a/b.txt"
     * gives "b.txt". A null file gives "".
     */
    public final static String getFileName(File f) {
        String str = "";
        if (f == null) return str;
        str = f.getAbsolutePath();
        if (!TextUtils.isEmpty(str)) {
            String separator = File.separator;
            int index = str.lastIndexOf(separator);
            if (index != -1) {
                str = str.substring(index + 1);
            }
        }

        return str;
    }


    /**
     * From API 26 it uses startForegroundService, which by platform rule obliges the service to
     * call startForeground soon after starting. Any exception, such as a background start being
     * refused, is logged and swallowed.
     */
    public static void startServiceCompat(Context context, Class<? extends Service> clazz) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(context, clazz);
                context.startForegroundService(intent);
            } else {
                Intent intent = new Intent(context, clazz);
                context.startService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * First checks the overlay app-op, which is treated as granted below API 23. If that passes,
     * it confirms by showing a dialog of the overlay window type. The result is true only if
     * show() did not throw.
     */
    public static boolean canDrawOverlays(Context context) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppOpsManager appOpsMgr = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            if (null != appOpsMgr) {
                result = appOpsMgr.checkOpNoThrow(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, android.os.Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } else {
            result = true;
        }

        if (result) {
            // Confirm by actually showing an overlay dialog
            final Dialog dialog = new Dialog(context, R.style.transparentDialog);
            // TYPE_SYSTEM_ALERT is not accepted for app overlays from API 26 on, so the newer
            // overlay type is chosen there.
            int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            dialog.getWindow().setType(type);
            boolean isShowDialogSuc = true;
            try {
                dialog.show();
                isShowDialogSuc = true;
            } catch (Throwable e) {
                isShowDialogSuc = false;
            } finally {
                // The finally block dismisses the probe dialog at once, so the check leaves no
                // window on screen whether show() succeeded or failed.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
            result = isShowDialogSuc;
        }
        return result;
    }

    /**
     * Uses false as the default, so a key never written counts as disabled.
     */
    public final static boolean isEnabled(@NonNull String key) {
        return getBooleanPref(key, false);
    }

    /**
     * The put*Pref methods use commit(), which writes synchronously on the calling thread. All of
     * them need prefs set beforehand.
     */
    public final static void putLongPref(@NonNull String key, long save) {
        prefs.edit().putLong(key, save).commit();
    }

    public final static void putBooleanPref(@NonNull String key, boolean save) {
        prefs.edit().putBoolean(key, save).commit();
    }

    public final static void putStringPref(@NonNull String key, String save) {
        prefs.edit().putString(key, save).commit();
    }

    public final static void putIntPref(@NonNull String key, int save) {
        prefs.edit().putInt(key, save).commit();
    }

    public final static boolean getBooleanPref(@NonNull String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * A missing key returns "" rather than null. Callers such as getRedEnvelopes therefore always
     * pass a string onward.
     */
    public final static String getStringPref(@NonNull String key) {
        return prefs.getString(key, "");
    }


    public final static int getIntPref(@NonNull String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public final static long getLongPref(@NonNull String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public final static long getLongPrefDefault(@NonNull String key) {
        return getLongPref(key, 0L);
    }


    /**
     * 判断是否有使用情况权限
     *
     * @return true有 false 没有
     */
    public static boolean hasUsageAccess() {
        // Queries usage stats from time 0 to now. Only a non-null, non-empty list counts as
        // granted access, so a device with no recorded usage also reports false.
        UsageStatsManager usageStats = (UsageStatsManager) CleanMasterApp.instance.getSystemService(Context.USAGE_STATS_SERVICE);
        long currentTime = System.currentTimeMillis();
        List<UsageStats> stats = usageStats.queryUsageStats(UsageStatsManager.INTERVAL_BEST, 0,
                currentTime);
        return stats != null && !stats.isEmpty();
    }

    /**
     * 手机是否打开可以查看使用情况界面
     *
     * @return true是 false 否
     */
    public static boolean hasUsageAccessSettings() {
        PackageManager packageManager = CleanMasterApp.instance.getPackageManager();
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // Checks whether any activity on the device can handle the usage-access settings action.
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);

        return list.size() > 0;
    }

    /**
     * 获取红包保存数据
     *
     * @return 红包列表
     */
    public static List<RedEnvelopeItem> getRedEnvelopes() {
        // Decodes the JSON stored under "red_envelope_list" into a list through
        // RedEnvelopeListType's generic type. It returns null when the stored text is malformed.
        try {
            String redEnvelopeListString = DeviceUtil.getStringPref("red_envelope_list");
            Gson mapper = new Gson();
            return mapper.fromJson(redEnvelopeListString, new RedEnvelopeListType().getType());
        } catch (JsonSyntaxException e) {

        }
        return null;
    }

    /**
     * Posts work from background threads in runOnMainThread. It must be assigned, on a main-looper
     * Handler, before any off-main-thread call.
     */
    public static Handler mainHandler;

    /**
     * Runs the task synchronously when the caller is on the main looper, so it executes before
     * this method returns. From any other thread it only queues the task.
     */
    public final static void runOnMainThread(Runnable runnable) {
        boolean isMainThread = Looper.getMainLooper() == Looper.myLooper();
        if (isMainThread) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * From API 26 it reaches the notification service's hidden per-package check through
     * reflection and treats any reflection failure as enabled. Below API 26 it reads the
     * post-notification app-op through reflection and treats a failure as disabled.
     */
    public static boolean areNotificationsEnabled(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkgName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                Class notificationManagerClass = notificationManager.getClass();
                Method getServiceMethod = notificationManagerClass.getDeclaredMethod("getService");
                getServiceMethod.setAccessible(true);
                Object iNotificationManager = getServiceMethod.invoke(notificationManager);
                Method areNotificationsEnabledForPackage = iNotificationManager.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
                areNotificationsEnabledForPackage.setAccessible(true);
                return (boolean) areNotificationsEnabledForPackage.invoke(iNotificationManager, pkgName, uid);
            } catch (Exception e) {
                return true;
            }

        } else {
            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow",
                        new Class[]{
                                int.class,
                                int.class,
                                String.class});

                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
                // OP_POST_NOTIFICATION is a static field, so the argument to get() is ignored. The
                // value is the op number passed to checkOpNoThrow.
                int value = (Integer) opPostNotificationValue.get(Integer.class);
                return (Integer) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg)
                        == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;

        }
    }

    /**
     * 全局dip到px的转换
     *
     * @param dip dp值
     * @return px值
     */
    public final static int dipToPxGlobal(float dip) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel. For example, 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dip * CleanMasterApp.instance.getResources().getDisplayMetrics().density + 0.5f);
    }

    public final static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Deletes a writable file, or a directory that is both readable and writable. An empty
     * directory is removed at once. Otherwise subdirectories are recursed into and plain files are
     * deleted, and finally the directory itself is deleted if it still exists.
     */
    public final static void deleteRecursively(String fileUri) {
        File fileToDelete = new File(fileUri);
        if (fileToDelete.isFile() && fileToDelete.canWrite()) {
            fileToDelete.delete();
        } else if (fileToDelete.isDirectory() && fileToDelete.canRead() && fileToDelete.canWrite()) {
            String[] dirFileNames = fileToDelete.list();
            //delete empty directory
            if (dirFileNames != null && dirFileNames.length == 0) {
                fileToDelete.delete();
                return;
            }
            // recursively delete the file or directory
            if (dirFileNames != null && dirFileNames.length > 0) {
                for (String filename : dirFileNames) {
                    // Child paths are joined with "/" onto the absolute path, and subdirectories
                    // go back through the same read and write checks.
                    File fileForFullPath = new File(fileToDelete.getAbsolutePath() + "/" + filename);
                    if (fileForFullPath.isDirectory()) {
                        deleteRecursively(fileForFullPath.getAbsolutePath());
                    } else if (fileForFullPath.isFile()) {
                        fileForFullPath.delete();
                    }
                }
            }
            //delete the directory itself if it still exists
            if (fileToDelete.exists()) {
                fileToDelete.delete();
            }
        }
    }

    /**
     * 将毫秒时间转换成 yyyy-MM-dd格式的 年月日 时间字符串
     *
     * @param date 毫秒时间
     * @return "yyyy-MM-dd"格式字符串
     */
    public final static String formatDate(long date) {
        // The pattern ends with a space, so the result carries a trailing space after the day. The
        // formatter uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
        Date curDateTime = new Date();
        curDateTime.setTime(date);
        return formatter.format(curDateTime);
    }


    /**
     * Does nothing when the callback's connected flag is already set. Otherwise it starts the
     * service before binding, so the service keeps running independently of the binding, then
     * binds with BIND_AUTO_CREATE.
     */
    public final static void bindServiceIfNeeded(@NonNull Context context,
                                                 @NonNull Class<? extends Service> clazz,
                                                 @NonNull ServiceBindingCallback listener) {
        if (listener.connected) return;
        Intent serviceIntent = new Intent(context, clazz);
        startServiceCompat(context, clazz);
        context.bindService(serviceIntent, listener, Context.BIND_AUTO_CREATE);
    }

    /**
     * A single shared toast is reused so that a new message replaces the one on screen instead of
     * queuing behind it.
     */
    public static Toast toast;

    /**
     * The toast is created with the context of the first call only. Later calls just change its
     * text and show it again.
     */
    public static void showToast(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public static void showToast(Context context, @StringRes int msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }


    /**
     * Returns null only when the text is not valid JSON. Missing fields take the org.json opt
     * defaults: "" for strings, 0 for versionCode and false for force. updateLogs is never null,
     * though it may be empty.
     */
    public static UpdateInfo parseUpdateInfo(String str) {
        UpdateInfo updateInfo = null;
        try {
            JSONObject jsonObject = new JSONObject(str);
            updateInfo = new UpdateInfo();
            updateInfo.versionName = jsonObject.optString("versionName");
            updateInfo.versionCode = jsonObject.optInt("versionCode");
            updateInfo.force = jsonObject.optBoolean("force");
            updateInfo.apkUrl = jsonObject.optString("apkUrl");
            JSONArray updateLogsArray = jsonObject.optJSONArray("updateLogs");
            ArrayList<String> updateLogs = new ArrayList<>();
            if (updateLogsArray != null) {
                for (int i = 0; i < updateLogsArray.length(); i++) {

                    updateLogs.add(updateLogsArray.optString(i));
                }
            }

            updateInfo.updateLogs = updateLogs;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return updateInfo;
    }

    /**
     * Share text of the remote config (slot 400002); null if the string is not valid JSON.
     */
    public static ShareConfig parseShareConfig(String str) {
        try {
            ShareConfig shareConfig = new ShareConfig();
            shareConfig.text = new JSONObject(str).optString("text");
            return shareConfig;
        } catch (JSONException e) {
            return null;
        }
    }

    public static Class<? extends AbsWorkService> workServiceClass;

    public static SharedPreferences prefs;

    public static boolean flag;

    /**
     * Below API 23 permissions are granted at install time, so the check returns true without
     * asking.
     */
    public final static boolean hasPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends the value under the "label" key of an attribute map, with event as the analytics event
     * id.
     */
    public static void reportEvent(String value, String event) {
        HashMap<String, String> map = new HashMap<>();
        map.put("label", value);
        MobclickAgent.onEventObject(CleanMasterApp.instance, event, map);

    }

    /**
     * Turns the numeric id into a string to use as the event id, passing value as the event label.
     */
    public final static void reportEventById(int eventId, String value) {
        MobclickAgent.onEvent(CleanMasterApp.instance, eventId + "", value);
    }

    /**
     * Raises any interval below 60000 to exactly 60000. For example, 30000 becomes 60000, while
     * 120000 is returned unchanged.
     */
    public final static int clampMinInterval(int interval) {
        return Math.max(interval, 60000);
    }

    /** Usage reports are sent only after the privacy terms were agreed. */
    public static boolean isReportEnabled() {
        // Reads key_start_app with false as the default, so reporting stays off until that flag is
        // stored as true.
        return getBooleanPref("key_start_app", false);
    }

    /** The Wi-Fi interface's hardware address, e.g. "02:00:00:4a:1b:2c", or "" when none. */
    public static String getMacAddress(Context context) {
        try {
            // Walks every network interface and formats the hardware address of the first one
            // named wlan0. Each byte is written as two lowercase hex digits, separated by colons.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = nif.getHardwareAddress();
                if (mac != null && "wlan0".equalsIgnoreCase(nif.getName())) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static PopupWindow popupWindow;
}
