package com.galvevia.cleanexpert;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Map;
import java.util.UUID;

public class AdUtils {

    public static int sessionCount;
    public static SharedPreferences prefs;
    public static String timeKey;
    public static String lastKey;
    public static String pendingAction;
    public static Class<? extends AdProxyBase> activityClass;
    public static boolean isBlocked;
    public static Class<? extends android.app.Service> serviceClass;
    public static int statusCode;
    public static BroadcastReceiver networkReceiver;
    public static BroadcastReceiver connectivityReceiver;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Toast currentToast;
    public static Class<? extends android.app.Activity> splashClass;
    public static int lastErrorCode;
    public static String appId;
    public static String userIdKey;
    public static String keyPrefix;
    public static String deviceKey;
    public static String deviceIdPrefix;

    public static void reportAdEvent(AdStage adEventEnum,
                                     AdRequest adRequest, String tips) {
        try {
            String ck = adRequest.platform + "_" + adRequest.getSlotId();
            dispatchAdEvent(adEventEnum, ck, tips);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @SuppressWarnings("AlibabaAvoidManuallyCreateThread")
    public static void startGuardService(Context context) {
        if (!ComponentResolver.isRunning(context, ComponentResolver.getInstance().serviceClass.getName())) {
            Intent intent = new Intent(GuardIntent.ACTION);
            intent.setPackage(context.getPackageName());
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent dummyIntent = new Intent(context, ComponentResolver.getInstance().activityClass);
                    dummyIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(dummyIntent);
                } else {
                    context.startService(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_BOOT_COMPLETED);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

            Class receiverClass = ComponentResolver.getInstance().receiverClass;
            BroadcastReceiver receiverInstance;
            try {
                receiverInstance = (BroadcastReceiver) receiverClass.newInstance();
            } catch (InstantiationException | IllegalAccessException e) {
                // 实例化失败，使用 FallbackReceiver 作为后备
                receiverInstance = new FallbackReceiver();
            }
            context.registerReceiver(receiverInstance, filter);


        }
    }

    public static boolean canShowAd(int code) {

        if (Math.abs(System.currentTimeMillis() - getTimestamp(String.valueOf(code))) > 86400000L) {
            //一个周期已结束，开始新周期
            setTimestampForId(code, System.currentTimeMillis());
            setCount(String.valueOf(code), 0);
        }
        boolean networkState = false;
        ConnectivityManager cm = (ConnectivityManager) AdHelper.appContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo;

        if (cm != null) {
            activeNetInfo = cm.getActiveNetworkInfo();
        } else {
            activeNetInfo = null;
        }

        if (activeNetInfo == null || activeNetInfo.getState() == NetworkInfo.State.DISCONNECTED) {
        } else {
            if (activeNetInfo.getState() == NetworkInfo.State.CONNECTED) {
                networkState = true;
            }
        }

        if (!networkState) {
            return false;
        }


        PowerManager pm = (PowerManager) AdHelper.appContext.getSystemService(Context.POWER_SERVICE);
        KeyguardManager km = (KeyguardManager) AdHelper.appContext.getSystemService(Context.KEYGUARD_SERVICE);
        //锁屏了
        boolean screenCanShow = (code == 900002 || (pm.isScreenOn() && !km.isKeyguardLocked()));

        if (!screenCanShow) {
            return false;
        }

        if (!AdConfigHolder.getInstance().isDefaultChannel() && (!"oppo".equals(AdConfigHolder.getInstance().getChannel()) || code>=700000)) {


            if (isBlocked) {
                return false;
            }
        }

        AdSlotConfig config = ConfigManager.getConfig(code);
        if (config == null) {
            return false;
        }
        boolean adswitch = false;
        if (config.boolValues!=null) {
            Boolean adswitchTemp = config.boolValues.get(AdConfigHolder.getInstance().getChannel());
            if (adswitchTemp == null) {
                adswitchTemp = config.boolValues.get(StringDecoder.decode(""));
            }

            if (adswitchTemp!=null) {
                adswitch = adswitchTemp;
            }
        }

        if (!adswitch) {//没打开开关
            return false;
        }

        boolean timeCanShow = true;

        if (config.doubleValues !=null) {
            Double intervalTemp = config.doubleValues.get(AdConfigHolder.getInstance().getChannel());
            if (intervalTemp == null) {
                intervalTemp = config.doubleValues.get(StringDecoder.decode(""));
            }

            if (intervalTemp!=null) {
                timeCanShow = !(intervalTemp * 3.6E06 > ElapsedTimeTracker.getInstance().accumulateElapsed());
            }
        }

        if (!timeCanShow) {
            return false;
        }


        if (getLastTime(String.valueOf(code)) == 0) {
            return true;
        }
        boolean isBetweenEnough = true;


        if (config.floatValues !=null) {
            Float intervalTemp= config.floatValues.get(AdConfigHolder.getInstance().getChannel());
            if (intervalTemp==null) {
                intervalTemp= config.floatValues.get(StringDecoder.decode(""));
            }


            if (intervalTemp!=null) {
                long f = (long) (intervalTemp * 3.6E06F);
                isBetweenEnough = System.currentTimeMillis() - getLastTime(config.slotName) >= f;
            }

        }

        if (!isBetweenEnough) {
            return false;
        }

        boolean isCountEnough = true;


        if (config.intValues !=null) {
            Integer countTemp = config.intValues.get(AdConfigHolder.getInstance().getChannel());
            if (countTemp == null) {
                countTemp = config.intValues.get(StringDecoder.decode(""));
            }

            if (countTemp!=null) {
                isCountEnough = getCount(config.slotName) < countTemp;
            }
        }


        return isCountEnough;
    }

    // The five suffixes are hidden strings and come out alike; the letter before each keeps the
    // count, day start, daily count, last time and timestamp of an id apart.
    public static int getCount(String id) {
        String key = new StringBuilder(id).append("_c").append(PrefsStore.suffixCount).toString();
        return PrefsStore.prefs.getInt(key, 0);
    }

    public static void setCount(String id, int count) {
        String key = new StringBuilder(id).append("_c").append(PrefsStore.suffixCount).toString();
        PrefsStore.prefs.edit().putInt(key, count).apply();
    }

    public static void incrementCount(int id, String location) {
        setCountFor(id, location, getCountFor(id, location) + 1);
        if (getCountFor(id, location) == 1) {
            long t = System.currentTimeMillis();
            PrefsStore.setLong(id + "_" + location +  "_k" +PrefsStore.suffixDayKey, t);
        }
    }


    public static void setCountFor(int id, String location, int count) {
        String key = id + "_" + location + "_d" + PrefsStore.suffixDailyCount;
        PrefsStore.prefs.edit().putInt(key, count).apply();
    }

    public static int getCountFor(int id, String location) {
        String key = id + "_" + location + "_d" + PrefsStore.suffixDailyCount;
        return PrefsStore.prefs.getInt(key, 0);
    }


    public static boolean isCapReached(int id, String location, String name) {
        AdSlotConfig config = ConfigManager.getConfig(id);
        if (config != null) {
            Map<String ,Integer> cfgMap=config.intValues;
            if ( cfgMap== null) return false;
            Integer cfgCount= cfgMap.get(AdConfigHolder.getInstance().getChannel());
            if (cfgCount==null) {
                cfgCount=cfgMap.get(StringDecoder.decode(""));
            }
            if (cfgCount==null) return false;
            if (Math.abs(System.currentTimeMillis() - PrefsStore.getLong(id + "_"  + name + "_k" +PrefsStore.suffixDayKey)) > 86400000L) {
                setCountFor(id, name, 0);
            }
            if (cfgCount <= getCountFor(id, name) ) {
                return true;
            }
        }
        return false;
    }


    @SuppressWarnings("unchecked")
    public static void dispatchAdEvent(AdStage stage, String label, String tips) {
        try {
            AdTrackEvent event=new AdTrackEvent();
            event.code= stage.code;
            event.tips= tips;
            event.label= label;
            PageTracker.getInstance().report(event);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static void setTimestampForId(int id, long t) {
        setTimestamp(String.valueOf(id), t);
    }

    public static void setLastTime(String id, long time) {
        String key = new StringBuilder(id).append("_l").append(PrefsStore.suffixLastTime).toString();
        PrefsStore.setLong(key, time);
    }

    public static long getLastTime(String id) {
        String key = new StringBuilder(id).append("_l").append(PrefsStore.suffixLastTime).toString();
        return PrefsStore.getLong(key);
    }

    public static Toast showToast(CharSequence text) {
        if (currentToast != null) {
            currentToast.cancel();
        }
        currentToast = Toast.makeText(AppConfig.appContext, text, Toast.LENGTH_SHORT);
        try {
            currentToast.show();
        } catch (SecurityException se) {
            se.printStackTrace();
        }
        return currentToast;
    }


    public static void initPrefs() {
        prefs = PrefsStore.prefs = AppConfig.appContext.getApplicationContext().getSharedPreferences(StringDecoder.decode(""), Context.MODE_PRIVATE);
    }


    public static void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    public static String getDeviceId() {
        if (AppConfig.privacyState != 2) {
            return null;
        }
        Context context = AppConfig.appContext;
        if (TextUtils.isEmpty(KeyConfig.cachedKey)) {
            synchronized (KeyConfig.class) {
                SharedPreferences sharedPrefs = context.getApplicationContext().getSharedPreferences("" + KeyConfig.ENCRYPT_KEY, Context.MODE_PRIVATE);
                String deviceId = sharedPrefs.getString(KeyConfig.ENCRYPT_IV, "");
                if (TextUtils.isEmpty(deviceId)) {
                    String androidID = "";
                    try {
                        androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    StringBuilder sb = new StringBuilder(TextUtils.isEmpty(androidID) ? UUID.randomUUID().toString() : androidID);

                    sb.append(Build.BOARD).append(Build.BRAND).append(Build.CPU_ABI).append(Build.DEVICE)
                            .append(Build.DISPLAY).append(Build.MANUFACTURER).append(Build.MODEL).append(Build.PRODUCT);
                    String serial;
                    try {
                        serial = Build.class.getField(StringDecoder.decode("")).get(null).toString();
                    } catch (Exception e) {
                        serial = StringDecoder.decode("");
                    }
                    sb.append(serial);
                    deviceId = AppConfig.md5Hex(sb.toString().getBytes(), true);
                    if (!TextUtils.isEmpty(deviceId)) {
                        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(KeyConfig.ENCRYPT_KEY, Context.MODE_PRIVATE);
                        sp.edit().putString(KeyConfig.ENCRYPT_IV, deviceId).apply();
                    }
                }
                KeyConfig.cachedKey = deviceId;
            }
        }
        return KeyConfig.cachedKey;
    }

    public static void setTimestamp(String id, long t) {
        String key = new StringBuilder(id).append("_t").append(PrefsStore.suffixTimestamp).toString();
        PrefsStore.setLong(key, t);
    }

    public static long getTimestamp(String id) {
        String key = new StringBuilder(id).append("_t").append(PrefsStore.suffixTimestamp).toString();
        return PrefsStore.getLong(key);
    }
}
