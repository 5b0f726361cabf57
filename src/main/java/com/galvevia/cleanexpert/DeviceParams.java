package com.galvevia.cleanexpert;

import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 设备参数
 */
public class DeviceParams {
    
    public HashMap<String, String> params = new HashMap<>();
    
    public DeviceParams() {
        
        if (2 == AppConfig.privacyState) {
            // 版本号
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.appVersion);
            // 系统版本
            putIfNotEmpty(StringDecoder.decode(""), Build.VERSION.RELEASE);
            // 设备型号
            putIfNotEmpty(StringDecoder.decode(""), Build.MODEL);
            // OAID
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.oaid);
            // CPU 信息
            String cpuKey = StringDecoder.decode("");
            if (null == AdUtils.cpuInfo) {
                String name = Build.CPU_ABI;
                if (null == name || 0 == name.trim().length()) {
                    name = "";
                }
                String variant = null;
                try {
                    Class<?> buildClass = Build.class;
                    Field field = buildClass.getField(StringDecoder.decode(""));
                    variant = field.get(null).toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (null == variant || 0 == variant.trim().length()) {
                    variant = null;
                }
                if (null != variant) {
                    name = MapUtils.concat(MapUtils.newBuilder(name), "|", variant);
                }
                AdUtils.cpuInfo = name;
            }
            putIfNotEmpty(cpuKey, AdUtils.cpuInfo);
            // androidId
            String androidIdKey = StringDecoder.decode("");
            if (TextUtils.isEmpty(AdUtils.androidId)) {
                try {
                    AdUtils.androidId = Settings.System.getString(AppConfig.appContext.getContentResolver(),
                        "android_id");
                } catch (Exception io) {
                    io.printStackTrace();
                }
            }
            putIfNotEmpty(androidIdKey, AdUtils.androidId);
            
            putIfNotEmpty(StringDecoder.decode(""), String.valueOf(AdUtils.versionCode));
            putIfNotEmpty(StringDecoder.decode(""), Build.BRAND);
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.appName);
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.imei);
            putIfNotEmpty(StringDecoder.decode(""), AdConfigHolder.getInstance().getSessionId());
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.networkType);
            putIfNotEmpty(StringDecoder.decode(""), AdUtils.getCarrier());
            putIfNotEmpty(StringDecoder.decode(""),
                PrefsStore.getString(PrefsStore.KEY_OAID, ""));
            putIfNotEmpty(StringDecoder.decode(""),
                PrefsStore.getString(PrefsStore.KEY_UUID, ""));
            // 时间戳
            putIfNotEmpty(StringDecoder.decode(""), String.valueOf(System.currentTimeMillis()));
            putIfNotEmpty(StringDecoder.decode(""), String.valueOf(AdUtils.sdkVersion));
            putIfNotEmpty(StringDecoder.decode(""), "4");
        }
    }
    
    public final void putIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
    
    public String toJson(Map<String, String> extra) {
        String json = "";
        try {
            JSONObject object = new JSONObject();
            for (String key : params.keySet()) {
                object.put(key, params.get(key));
            }
            for (String key : extra.keySet()) {
                object.put(key, URLEncoder.encode(extra.get(key), StringDecoder.decode("")));
            }
            json = object.toString();
        } catch (Exception ignored) {
        }
        return json;
    }
}
