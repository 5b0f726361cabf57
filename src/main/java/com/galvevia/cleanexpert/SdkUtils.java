/*
 * Shared static helpers for an ad networking layer. They register request handlers and pick an
 * HTTP client based on which classes load at runtime, build and start a request queue with cache
 * and network dispatchers, and turn HTTP response headers into cache entries. They also read
 * process, network and SIM state. Several methods keep results in static fields (processName,
 * cacheDirPath, the telephony codes, the decrypted server host) so later calls reuse them instead
 * of querying again. Most methods catch their own exceptions and return a fixed fallback such as
 * 0, null, false, "" or true rather than throwing.
 */
package com.galvevia.cleanexpert;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.r;

import com.bytedance.mobsec.matrix.net.TTNetHttpClient;
import com.bytedance.msdk.adapter.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.PriorityBlockingQueue;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class SdkUtils {
    /**
     * Query-parameter name that appendTestDoorId uses; it is filled on first use and reused
     * afterwards.
     */
    public static String anyDoorKey;
    /**
     * Root directory of the on-disk request queue; createRequestQueue fills it with a "VAdNetSdk"
     * folder under the app cache only while it is empty.
     */
    public static String cacheDirPath;
    /**
     * Returned by getTtNetDepend, which throws while this is unset, so it must be assigned before
     * saveMultiProcessData or any other caller of that getter runs.
     */
    public static bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.b ttNetDepend;
    public static int statusCode;
    public static boolean enabled = true;
    /**
     * These three are written only by initTelephonyInfo, and only with non-empty values, so a
     * later empty read never erases an earlier good one.
     */
    public static String simOperatorName = null;
    public static String mccCode = null;
    public static String mncCode = null;
    /**
     * Set true after the first attempt, including one that could not get the TelephonyManager, so
     * further initTelephonyInfo calls return at once.
     */
    public static boolean telephonyInited = false;
    /**
     * Cache for getProcessName; a null or empty value is not treated as cached, so the lookup is
     * retried on the next call.
     */
    public static String processName = null;
    /**
     * The raw setting value that was last decrypted; getServerDistHost compares against it to
     * decide whether cachedServerHost still applies.
     */
    public static String lastServerDistHost = null;
    public static String cachedServerHost = null;
    public static int mode;
    public static bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.a sdkConfig;

    /**
     * Registers handler objects under fixed numeric keys in HandlerRegistry. One HTTP client
     * instance serves three keys and one ServiceProvider instance serves two, so the keys in each
     * group share state.
     */
    public static void registerDefaultHandlers() {
        com.bytedance.mobsec.matrix.net.a httpClient;
        HandlerRegistry.register(65537, new FirstHandler());
        HandlerRegistry.register(65538, new SecondHandler());
        HandlerRegistry.register(65539, new ThirdHandler());
        HandlerRegistry.register(65540, new FourthHandler());
        // TTNetHttpClient is chosen only when hasTtNetClass can load its class; otherwise the
        // fallback client in the same package is used.
        if (hasTtNetClass()) {
            httpClient = new TTNetHttpClient();
        } else {
            httpClient = new com.bytedance.mobsec.matrix.net.b();
        }
        HandlerRegistry.register(196609, httpClient);
        HandlerRegistry.register(196610, httpClient);
        HandlerRegistry.register(196611, httpClient);
        // The provider choice depends on whether every class named by the string from h.a can be
        // loaded; one missing class selects DefaultServiceProvider.
        boolean allClassesPresent = allClassesPresent((String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[0]));
        ServiceProvider provider = allClassesPresent ? new ExtendedServiceProvider() : new DefaultServiceProvider();
        // ServiceProvider.instance is published under the class lock before the provider is
        // registered, so code that locks on ServiceProvider.class sees the same object the
        // registry holds.
        synchronized (ServiceProvider.class) {
            ServiceProvider.instance = provider;
        }
        HandlerRegistry.register(131073, provider);
        HandlerRegistry.register(131074, provider);
    }

    /**
     * Reports an event only when settings.z() is true and the "ad_event_control" flag is absent or
     * false. Depending on the report mode, it queues an ad-event record, a stats record, or both.
     */
    public static void reportEvent(Context context, bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.d event, Map<String, Object> map) {
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.bykvm_char12.c settings = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.b();
        boolean reportAllowed;
        if (settings.z()) {
            Boolean eventControl = settings.g.get("ad_event_control");
            // A missing flag counts as allowed. Only an explicit true blocks reporting.
            reportAllowed = eventControl == null || !eventControl;
        } else {
            reportAllowed = false;
        }
        if (!reportAllowed) {
            return;
        }
        // A null context is replaced with the global one from a.y(), so later lookups such as
        // getNetworkType2 get a usable context.
        if (context == null) {
            context = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.y();
        }
        JSONObject extra = new JSONObject();
        // Map entries are copied into extra. An entry that JSONObject rejects ends the loop, but
        // the entries copied before it are kept.
        if (map != null) {
            try {
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    extra.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException ignored) {
            }
        }
        // Mode 0 sends both records, 1 only the ad event and 2 only the stats record; any other
        // value sends nothing. For example, mode 2 skips the first block and runs the second.
        int reportMode = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.b().z;
        if (reportMode == 0 || reportMode == 1) {
            // Each record gets its own random UUID, so in mode 0 the two records carry different
            // ids.
            String uuid = UUID.randomUUID().toString();
            JSONObject eventJson = new JSONObject();
            // If a.i throws, eventJson stays the empty object created above. If only the
            // device_info put fails, it keeps a.i's result without that field. Either way the
            // record is still queued.
            try {
                eventJson = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.a.i(context, event, extra);
                eventJson.putOpt("device_info", bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.i.h(context));
            } catch (Exception ignored) {
            }
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.a adEvent = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.a(uuid, eventJson);
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.i().m(adEvent);
        }
        if (reportMode == 0 || reportMode == 2) {
            String uuid2 = UUID.randomUUID().toString();
            JSONObject statsJson = new JSONObject();
            // Fields are added one at a time, so a failure partway leaves the fields added so far,
            // and the record is still queued.
            try {
                statsJson.putOpt("event", event.i);
                statsJson.putOpt("", getNetworkType2(context));
                statsJson.putOpt("datetime", bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.h.f.format(new Date()));
                statsJson.putOpt("params", bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.a.i(context, event, extra));
            } catch (Exception ignored) {
            }
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.h statsEvent = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_new1.h(uuid2, statsJson);
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.f().m(statsEvent);
        }
    }

    /**
     * Builds a request queue backed by a disk cache under cacheDirPath/reqQueue and a network
     * layer over a fresh stack. It then starts one cache dispatcher and one network dispatcher per
     * slot of queue.u.
     */
    public static bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.o createRequestQueue(Context context) {
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.l stack = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.l();
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.a network = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.a(stack);
        // The default directory is created only while cacheDirPath is empty. If creating it
        // throws, the error is logged and cacheDirPath keeps its previous value.
        if (TextUtils.isEmpty(cacheDirPath)) {
            try {
                File cacheDir = context.getCacheDir();
                File file = new File(cacheDir, "VAdNetSdk");
                file.mkdirs();
                cacheDirPath = file.getAbsolutePath();
            } catch (Throwable t) {
                r.m(t, "init adnetsdk default directory error ");
            }
        }
        File queueDir = new File(cacheDirPath, "reqQueue");
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.o queue = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.o(
                new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.f(queueDir), network);
        // Stop any running dispatchers before starting fresh ones
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.d cacheDispatcher = queue.c;
        // Any dispatcher already present on the new queue has j set and is interrupted before the
        // replacements below are created and started.
        if (cacheDispatcher != null) {
            cacheDispatcher.j = true;
            cacheDispatcher.interrupt();
        }
        for (bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.j dispatcher : queue.u) {
            if (dispatcher != null) {
                dispatcher.j = true;
                dispatcher.interrupt();
            }
        }
        (queue.c = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.d(queue.f, queue.b, queue.j, queue.y)).start();
        // The length of queue.u sets how many network dispatchers start. Each one is stored back
        // into its slot so later calls can reach it.
        for (int i = 0; i < queue.u.length; i++) {
            PriorityBlockingQueue requests = queue.b;
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.j networkDispatcher = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.j(
                    requests, queue.h, queue.j, queue.y);
            queue.u[i] = networkDispatcher;
            networkDispatcher.start();
        }
        return queue;
    }

    public static String getServerDistHost() {
        String host = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.s.f("tt_sdk_settings",
                bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.y()).p("server_dist_host");
        String result = null;
        if (!TextUtils.isEmpty(host)) {
            // The cache is reused only when the stored value is unchanged and a decrypted host
            // exists. A failed decryption leaves the cache empty, so the next call tries again.
            if (TextUtils.equals(host, lastServerDistHost) && !TextUtils.isEmpty(cachedServerHost)) {
                result = cachedServerHost;
            } else {
                lastServerDistHost = host;
                cachedServerHost = null;
                if (!TextUtils.isEmpty(host)) {
                    cachedServerHost = aesDecrypt(lastServerDistHost, getAesKey());
                }
                if (!TextUtils.isEmpty(cachedServerHost)) {
                    // The returned value is also written back into cachedServerHost, which is why
                    // the cache holds the full prefixed form.
                    result = MapUtils.newBuilder("https://").append(cachedServerHost).toString();
                    cachedServerHost = result;
                }
            }
        }
        // Returns "" rather than null when the setting is missing or decryption fails, so callers
        // can concatenate the result directly.
        return TextUtils.isEmpty(result) ? "" : result;
    }

    /**
     * Checks a permission through AppOpsManager rather than the permission API. Only MODE_ALLOWED
     * (0) yields true, while failures to run the check yield true.
     */
    public static boolean checkAppOpPermission(Context context, String permission) {
        String opName;
        int opMode;
        Logger.e("", "checkPermissinKITKATNew\uff0cpermission\uff1a" + permission);
        try {
            int permissionIndex = -1;
            int hashCode = permission.hashCode();
            // The hash comparisons followed by equals pick one of three fixed op names for the two
            // location permissions and READ_PHONE_STATE.
            if (hashCode != -1888586689) {
                if (hashCode != -63024214) {
                    if (hashCode == -5573545 && permission.equals("android.permission.READ_PHONE_STATE")) {
                        permissionIndex = 2;
                    }
                } else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION")) {
                    permissionIndex = 0;
                }
            } else if (permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
                permissionIndex = 1;
            }
            if (permissionIndex == 0) {
                opName = "android:coarse_location";
            } else if (permissionIndex == 1) {
                opName = "android:fine_location";
            } else if (permissionIndex != 2) {
                // Any other permission becomes an op name by swapping the prefix and lowercasing.
                // For example, android.permission.CAMERA becomes android:camera.
                opName = permission.replaceFirst("android.permission.", "android:").toLowerCase();
            } else {
                opName = "android:read_phone_state";
            }
            // Binder.getCallingUid returns this app's own uid when the call is not inside a binder
            // transaction. A null permission already threw at hashCode and reached the catch
            // below.
            opMode = ((AppOpsManager) context.getSystemService("appops")).checkOp(opName, Binder.getCallingUid(), context.getPackageName());
            Logger.e("", "checkPermissinKITKATNew\uff0clocationOp,permission\uff1a" + opMode + "," + opName);
        } catch (Exception e) {
            // A failed check counts as granted
            Logger.e("", "\u6743\u9650\u68c0\u67e5\u51fa\u9519\u65f6\u9ed8\u8ba4\u8fd4\u56de\u6709\u6743\u9650\uff0c\u5f02\u5e38\u4ee3\u7801\uff1a" + e);
            return true;
        }
        // Every mode other than 0, such as ignored, errored or default, falls through to return
        // false.
        if (opMode == 0) {
            return true;
        }
        try {
            Logger.e("", "checkPermissinKITKATNew\uff0cfalse,permission\uff1a" + opName);
        } catch (Exception e) {
            Logger.e("", "\u6743\u9650\u68c0\u67e5\u51fa\u9519\u65f6\u9ed8\u8ba4\u8fd4\u56de\u6709\u6743\u9650\uff0c\u5f02\u5e38\u4ee3\u7801\uff1a" + e);
        }
        return false;
    }

    /**
     * Adds a test parameter to the URL only in debug builds, when the test helper's b_3 matches,
     * the host package is one of two named demo packages, and the helper returns a non-empty id.
     * Otherwise the URL comes back unchanged.
     */
    public static String appendTestDoorId(String url) {
        try {
            boolean testMode = false;
            if (Logger.isDebug()) {
                bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.b testHelper = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.b.t;
                if ("".equals(testHelper.b_3) || "".equals(testHelper.b_3)) {
                    String packageName = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.i.c();
                    testMode = "com.header.app.untext".equals(packageName) || "com.bytedance.mediation_demo".equals(packageName);
                }
            }
            if (!testMode) {
                return url;
            }
            String anyDoorId = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.b.t.m();
            if (TextUtils.isEmpty(anyDoorId)) {
                return url;
            }
            Log.d("TestHelperUtils", "AnyDoorId=" + anyDoorId);
            Uri.Builder buildUpon = Uri.parse(url).buildUpon();
            if (TextUtils.isEmpty(anyDoorKey)) {
                anyDoorKey = new String(Base64.decode("", 0));
            }
            // url is reassigned only after the whole builder chain succeeds, so a Throwable
            // anywhere in the try returns the caller's original URL.
            url = buildUpon.appendQueryParameter(anyDoorKey, anyDoorId).appendQueryParameter("", "").toString();
        } catch (Throwable ignored) {
        }
        return url;
    }

    /**
     * Parses an HTTP date in GMT with a US locale. Any failure, including a null input, is logged
     * and yields 0, which buildCacheEntry treats as "no date".
     */
    public static long parseHttpDate(String dateStr) {
        try {
            // A new SimpleDateFormat is made on each call because instances of that class must not
            // be shared between threads.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("", Locale.US);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (Throwable t) {
            r.m(t, "Unable to parse dateStr: %s, falling back to 0", dateStr);
            return 0L;
        }
    }

    /**
     * Sets up the shared TNC manager once per process, then takes extra steps depending on which
     * process is running. Push processes, and other child processes when loadInChildProcess is
     * true, call h and c(false) on a.i(context). Only the main process starts the "load_config"
     * thread.
     */
    public static void initTnc(Context context, boolean loadInChildProcess) {
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.f tncManager = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.f.l();
        boolean isMainProcess = isMainProcess(context);
        // The m flag is read and set under the manager's monitor, so concurrent callers initialize
        // the manager only once; later calls skip this block.
        synchronized (tncManager) {
            if (!tncManager.m) {
                tncManager.f = context;
                tncManager.n = isMainProcess;
                tncManager.b = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.e(context, isMainProcess);
                // Only the main process reads the "ttnet_tnc_config" preferences. Other processes
                // keep the manager's j and h at whatever values they already hold.
                if (isMainProcess) {
                    SharedPreferences sharedPreferences = tncManager.f.getSharedPreferences("ttnet_tnc_config", 0);
                    tncManager.j = sharedPreferences.getInt("tnc_probe_cmd", 0);
                    tncManager.h = sharedPreferences.getLong("tnc_probe_version", 19700101000L);
                }
                bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.c.i("TNCManager",
                        "initTnc, isMainProc: " + isMainProcess + " probeCmd: " + tncManager.j + " probeVersion: " + tncManager.h);
                tncManager.m = true;
            }
        }
        String currentProcess = getProcessName(context);
        // A process counts as a push process when its name ends in ":push" or ":pushservice", for
        // example "com.app:push".
        boolean isPushProcess = currentProcess != null && (currentProcess.endsWith(":push") || currentProcess.endsWith(":pushservice"));
        if (isPushProcess || !isMainProcess(context) && loadInChildProcess) {
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.a.i(context).h();
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.a.i(context).c(false);
        }
        // Everything below runs only in the main process.
        if (!isMainProcess(context)) {
            return;
        }
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.a.i(context);
        Context applicationContext = context.getApplicationContext();
        new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.a.a("load_config", applicationContext).start();
    }

    /**
     * Finds the current process name, first from ActivityManager's running-process list and then
     * from /proc/<pid>/cmdline. A found name is cached in processName.
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }
        try {
            int myPid = android.os.Process.myPid();
            // getRunningAppProcesses can return null; the resulting exception is caught and the
            // /proc fallback is used.
            for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : ((ActivityManager) context.getSystemService("activity")).getRunningAppProcesses()) {
                if (runningAppProcessInfo.pid == myPid) {
                    processName = runningAppProcessInfo.processName;
                    return processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Fall back to the process command line
        String name = null;
        BufferedReader bufferedReader = null;
        try {
            // ISO-8859-1 maps each byte to exactly one char, so bytes are copied unchanged.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + android.os.Process.myPid() + "/cmdline"), "iso-8859-1"));
            StringBuilder sb = new StringBuilder();
            while (true) {
                int read = bufferedReader.read();
                // cmdline separates arguments with NUL bytes, so stopping at the first read of 0
                // or less keeps only the process name. For example, "com.app:push\0..." yields
                // "com.app:push".
                if (read <= 0) {
                    break;
                }
                sb.append((char) read);
            }
            name = sb.toString();
        } catch (Throwable ignored) {
            // When the file could not be opened there is nothing to close, so the method returns
            // null here. When reading failed after opening, name is still null and the code below
            // closes the reader.
            if (bufferedReader == null) {
                processName = name;
                return name;
            }
        }
        try {
            bufferedReader.close();
        } catch (Exception ignored) {
        }
        processName = name;
        return name;
    }

    /**
     * Passes 8 bytes from SecureRandom to j.i and returns the result only when it is exactly 16
     * characters long; otherwise it returns null.
     */
    public static String generateRandomId() {
        SecureRandom secureRandom = new SecureRandom();
        String id = null;
        try {
            byte[] bytes = new byte[8];
            secureRandom.nextBytes(bytes);
            id = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.j.i(bytes);
        } catch (Exception ignored) {
        }
        return id != null && id.length() == 16 ? id : null;
    }

    /**
     * Null, empty and single-element lists are left alone. If the in-place sort throws, a sorted
     * array-backed copy is written back with clear and addAll.
     */
    public static <T extends Comparable<? super T>> void sortSafely(List<T> list) {
        if (list != null && list.size() > 1) {
            try {
                Collections.sort(list);
            } catch (Throwable ignored) {
                List asList = Arrays.asList(list.toArray());
                Collections.sort(asList);
                list.clear();
                list.addAll(asList);
            }
        }
    }

    public static <T> T requireNonNull(T value, Object message) {
        if (value != null) {
            return value;
        }
        // String.valueOf turns a null message into the text "null" instead of failing again.
        throw new NullPointerException(String.valueOf(message));
    }

    public static boolean isEmptyText(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    /**
     * Turns response headers into a cache entry, or returns null when Cache-Control has no-cache
     * or no-store. With "max-age=60, stale-while-revalidate=30" at time T, the soft expiry is
     * T+60000 and the final expiry T+90000. Adding must-revalidate makes both T+60000.
     */
    public static bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_int108.a.a_2 buildCacheEntry(bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.k response) {
        long currentTimeMillis = System.currentTimeMillis();
        Map<String, String> headers = response.f;
        String dateHeader = headers.get("Date");
        long serverDate = dateHeader != null ? parseHttpDate(dateHeader) : 0L;
        String cacheControl = headers.get("Cache-Control");
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        if (cacheControl != null) {
            hasCacheControl = true;
            // Tokens are trimmed and compared exactly. A value that does not parse leaves its
            // default of 0, so a Cache-Control header without max-age gives a soft expiry equal to
            // now.
            String[] tokens = cacheControl.split(",", 0);
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        // The offsets 8 and 23 are the lengths of "max-age=" and
                        // "stale-while-revalidate=", so only the number is parsed.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception ignored) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception ignored) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }
        String expiresHeader = headers.get("Expires");
        long serverExpires = expiresHeader != null ? parseHttpDate(expiresHeader) : 0L;
        String lastModifiedHeader = headers.get("Last-Modified");
        long lastModified = lastModifiedHeader != null ? parseHttpDate(lastModifiedHeader) : 0L;
        String etag = headers.get("ETag");
        long softExpire;
        long finalExpire;
        // Cache-Control takes precedence, and Expires is used only without it. If Date is D and
        // Expires is D+120000, both expiries become now+120000. A missing Date, or an Expires
        // before Date, leaves both at 0.
        if (hasCacheControl) {
            softExpire = currentTimeMillis + (maxAge * 1000);
            if (mustRevalidate) {
                finalExpire = softExpire;
            } else {
                finalExpire = (staleWhileRevalidate * 1000) + softExpire;
            }
        } else {
            finalExpire = 0;
            if (serverDate > 0 && serverExpires >= serverDate) {
                softExpire = currentTimeMillis + (serverExpires - serverDate);
                finalExpire = softExpire;
            } else {
                softExpire = 0;
            }
        }
        // Copies three response fields, the ETag, the computed expiries, the server date,
        // Last-Modified and the full header map into a new entry.
        bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_int108.a.a_2 entry = new bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_int108.a.a_2();
        entry.i = response.i;
        entry.m = response.m;
        entry.f = etag;
        entry.y = softExpire;
        entry.h = finalExpire;
        entry.b = serverDate;
        entry.j = lastModified;
        entry.u = headers;
        entry.c = response.b;
        return entry;
    }

    /**
     * Returns true only if every named class loads. It stops at the first failure, and an empty
     * argument list returns true.
     */
    public static boolean allClassesPresent(String... classNames) {
        boolean allPresent = true;
        for (String className : classNames) {
            boolean present = false;
            try {
                Class.forName(className);
                present = true;
            } catch (Exception ignored) {
            }
            allPresent &= present;
            if (!allPresent) {
                break;
            }
        }
        return allPresent;
    }

    public static String expandKey(String key) {
        // Only keys of exactly 16 characters are accepted. For example, "0123456789abcdef" becomes
        // "89abcdef01234567".
        if (key == null || key.length() != 16) {
            return null;
        }
        // Rotates the key left by eight characters
        return key.concat(key).substring(8, 24);
    }

    /**
     * Returns PackageManager's granted (0) or denied (-1) code for this process. A null permission
     * throws before any lookup.
     */
    public static int getPermissionState(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        try {
            return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Throwable t) {
            t.printStackTrace();
            // If the check itself fails, the result is denied on API 23 and later, where
            // permissions are granted at runtime, and granted on earlier versions, where they were
            // granted at install.
            return Build.VERSION.SDK_INT >= 23 ? -1 : 0;
        }
    }

    /**
     * Copies an asset path to disk. A path with children is treated as a directory and recursed
     * into, using the separator string returned by h.a. Any other path is copied as one file in 1
     * KB chunks.
     */
    public static boolean copyAssetsRecursive(Context context, String assetPath, String targetPath) {
        boolean success = true;
        try {
            String[] children = context.getAssets().list(assetPath);
            // An empty asset directory also lists zero children, so it takes the file branch,
            // where open throws and the method returns false.
            if (children.length > 0) {
                new File(targetPath).mkdirs();
                for (String child : children) {
                    // Results of the recursive calls are not combined, so the returned flag
                    // reflects only this level's own work.
                    copyAssetsRecursive(context,
                            assetPath + (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[0]) + child,
                            targetPath + (String) ms.bd.c.h.a(16777217, 0, 0L, "", new byte[0]) + child);
                }
            } else {
                try (InputStream open = context.getAssets().open(assetPath);
                     FileOutputStream fileOutputStream = new FileOutputStream(new File(targetPath))) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = open.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    fileOutputStream.flush();
                }
            }
        } catch (Exception ignored) {
            ms.bd.c.h.a(16777217, 0, 0L, "", new byte[0]);
            success = false;
        }
        return success;
    }

    /**
     * Fills the cached SIM operator name, MCC and MNC from TelephonyManager. Without a global
     * context it returns without setting telephonyInited, so a later call can try again.
     */
    public static void initTelephonyInfo() {
        TelephonyManager telephonyManager;
        if (bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.y() == null) {
            return;
        }
        if (!telephonyInited) {
            try {
                telephonyManager = (TelephonyManager) bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.y().getSystemService("phone");
            } catch (Throwable ignored) {
                telephonyInited = true;
                return;
            }
            try {
                telephonyManager.getSimState();
                Logger.e("", "");
            } catch (Throwable t) {
                t.printStackTrace();
            }
            try {
                String operatorName = null;
                try {
                    operatorName = telephonyManager.getSimOperatorName();
                } catch (Throwable ignored) {
                }
                String networkOperator = null;
                try {
                    networkOperator = telephonyManager.getNetworkOperator();
                } catch (Throwable ignored) {
                }
                // The network operator is preferred. A value shorter than 5 characters is replaced
                // with the SIM operator.
                if (networkOperator == null || networkOperator.length() < 5) {
                    try {
                        networkOperator = telephonyManager.getSimOperator();
                    } catch (Throwable ignored) {
                    }
                }
                String mcc = null;
                String mnc = null;
                // The first three digits are the MCC and the rest is the MNC. For example, "46001"
                // gives MCC "460" and MNC "01".
                if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 4) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                }
                if (!TextUtils.isEmpty(operatorName)) {
                    simOperatorName = operatorName;
                }
                if (!TextUtils.isEmpty(mcc)) {
                    mccCode = mcc;
                }
                if (!TextUtils.isEmpty(mnc)) {
                    mncCode = mnc;
                }
            } catch (Throwable ignored) {
            }
            telephonyInited = true;
        }
    }

    /**
     * Classifies the active network: 0 for none or unknown, 1 for Wi-Fi (type 1), and 3 or 4 for
     * the mobile (type 0) subtypes listed below. It never returns 2, so 2G subtypes report 0.
     */
    public static int getNetworkType2(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            // A missing or unavailable active network reports 0, as do any non-Wi-Fi, non-mobile
            // types in the next branch.
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return 0;
            }
            int type = activeNetworkInfo.getType();
            if (type != 0) {
                return type != 1 ? 0 : 1;
            }
            // Mobile subtypes: 3G ones map to 3, LTE to 4
            switch (((TelephonyManager) context.getSystemService("phone")).getNetworkType()) {
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                    return 3;
                case 13:
                    return 4;
                default:
                    return 0;
            }
        } catch (Throwable ignored) {
            return 0;
        }
    }

    /**
     * Encrypts with AES using the key's bytes in the platform default charset and returns Base64
     * text. A key that is not 16, 24 or 32 bytes, or any other failure, returns null.
     */
    public static String aesEncrypt(String text, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Base64 flag 0 is DEFAULT, which wraps long output
            // with line breaks.
            cipher.init(1, secretKeySpec);
            return Base64.encodeToString(cipher.doFinal(text.getBytes("utf-8")), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean hasRequestBody(String method) {
        // Comparison is case-sensitive, so "post" returns false.
        return method.equals("POST") || method.equals("PUT") || method.equals("PATCH") || method.equals("PROPPATCH") || method.equals("REPORT");
    }

    /**
     * Fails with IllegalArgumentException until ttNetDepend has been assigned.
     */
    public static bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_try19.b getTtNetDepend() {
        if (ttNetDepend != null) {
            return ttNetDepend;
        }
        throw new IllegalArgumentException("sITTNetDepend is null");
    }

    public static boolean isSafeMethod(String method) {
        // Returns true for every method hasRequestBody accepts, plus the other names listed here,
        // all compared case-sensitively.
        return hasRequestBody(method) || method.equals("OPTIONS") || method.equals("DELETE") || method.equals("PROPFIND") || method.equals("") || method.equals("LOCK");
    }

    /**
     * Runs initTelephonyInfo if it has not run yet, then logs the configuration MCC next to the
     * cached mccCode. It returns "" both on success and on error.
     */
    public static String logMccConfig() {
        try {
            if (!telephonyInited) {
                initTelephonyInfo();
            }
            Configuration configuration = bykvm_19do.bykvm_19do.bykvm_19do.bykvm_for12.a.y().getResources().getConfiguration();
            int mcc = configuration.mcc;
            if (mcc != 0) {
                String.valueOf(mcc);
            }
            Logger.e("", "config=" + configuration.mcc + "" + mccCode);
            Logger.e("", new StringBuilder().append("").append("").toString());
            return "";
        } catch (Throwable t) {
            t.printStackTrace();
            return "";
        }
    }

    public static int getNetworkTypeCode(Context context) {
        // Each branch returns networkType itself, so the result always equals getNetworkType2's
        // value.
        int networkType = getNetworkType2(context);
        if (networkType != 0) {
            if (networkType == 1) {
                return 1;
            }
            if (networkType == 2) {
                return 2;
            }
            if (networkType == 3) {
                return 3;
            }
            if (networkType == 4) {
                return 4;
            }
            return networkType;
        }
        return 0;
    }

    /**
     * True only when the process name is known, contains no ':' and equals the package name. For
     * example, "com.app" is the main process for package "com.app", but "com.app:push" is not.
     */
    public static boolean isMainProcess(Context context) {
        String currentProcess = getProcessName(context);
        return (currentProcess == null || !currentProcess.contains(":")) && currentProcess != null && currentProcess.equals(context.getPackageName());
    }

    /**
     * The query is appended after "?" only when it is non-null; otherwise the path is returned
     * alone.
     */
    public static String buildUrl(bykvm_19do.bykvm_19do.bykvm_19do.bykvm_if122.bykvm_if122.s request) {
        String path = request.p();
        String query = request.u();
        if (query != null) {
            return path + "?" + query;
        }
        return path;
    }

    /**
     * Only type 1 puts data under "tnc_config"; other types pass an empty map. Any failure,
     * including an unset ttNetDepend, is swallowed.
     */
    public static void saveMultiProcessData(Context context, int type, String data) {
        try {
            LinkedHashMap values = new LinkedHashMap();
            if (type == 1) {
                values.put("tnc_config", data);
            }
            bykvm_19do.bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.c.i("MultiProcessFileUtils", "saveData = " + data);
            getTtNetDepend().a(context, values);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null context does nothing, and no callback is called. If startActivitySuccess itself
     * throws, the catch passes that Throwable to startActivityFail.
     */
    public static void startActivitySafely(Context context, Intent intent, bykvm_19do.bykvm_19do.bykvm_19do.bykvm_byte12b.c.a callback) {
        if (context != null) {
            try {
                context.startActivity(intent);
                if (callback != null) {
                    callback.startActivitySuccess();
                }
            } catch (Throwable t) {
                if (callback != null) {
                    callback.startActivityFail(t);
                }
            }
        }
    }

    /**
     * True as soon as any network is CONNECTED or CONNECTING. A missing service, a null array or
     * any Throwable gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Behaves like isNetworkConnected, but logs the Throwable under the tag "ignored" before
     * returning false.
     */
    public static boolean isNetworkConnectedLogged(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        } catch (Throwable t) {
            Log.e("ignored", t.toString());
            return false;
        }
    }

    public static <T> boolean isEmptyList(List<T> list) {
        return list == null || list.size() == 0;
    }

    /**
     * headers must be non-null. The first ';' segment, the media type, is skipped, and the first
     * "charset=" parameter wins. For example, "text/html; charset=UTF-8" gives "UTF-8". The name
     * match is case-sensitive and quotes are not removed.
     */
    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";", 0);
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=", 0);
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
            return defaultCharset;
        }
        return defaultCharset;
    }

    /**
     * Key for getServerDistHost: the Base64-decoded constant with its first two characters
     * removed.
     */
    public static String getAesKey() {
        return new String(Base64.decode("", 0)).substring(2);
    }

    public static boolean isEmptyCollection(List<?> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Reverses aesEncrypt with mode 2 (Cipher.DECRYPT_MODE) and returns the text in the platform
     * default charset. Null or empty input, bad Base64, a wrong key length or a padding failure
     * all return null.
     */
    public static String aesDecrypt(String encrypted, String key) {
        if (TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            byte[] decode = Base64.decode(encrypted, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, secretKeySpec);
            return new String(cipher.doFinal(decode));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Looks up the class named by h.a's result; registerDefaultHandlers uses the answer to pick
     * the HTTP client.
     */
    public static boolean hasTtNetClass() {
        return allClassesPresent((String) ms.bd.c.h.a(16777217, 0, 0L, "ccae52", new byte[0]));
    }

}
