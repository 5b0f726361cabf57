package com.galvevia.cleanexpert;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Slot settings. They ship with the app in the asset ad_config.json (the server that would send
 * them cannot be had) and are read once.
 */
public class ConfigManager {
    public static final String ASSET = "ad_config.json";

    public static AdItemList adItemList;

    /** Hours between two floating-window shows; 0 keeps the window's own interval. */
    public static float floatThreshold;

    /**
     * Synchronized so that concurrent first calls to getConfig read the asset once; on failure
     * adItemList stays null, and the next getConfig tries again.
     */
    public static synchronized void initConfig() {
        Context context = AppConfig.appContext;
        if (context == null) {
            return;
        }
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream; each positive count is copied.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            // Parsed only after the whole asset is read; a parse error leaves adItemList
            // unchanged.
            adItemList = parse(new JSONObject(out.toString("UTF-8")));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    public static AdItemList parse(JSONObject root) throws JSONException {
        // Missing keys fall back: blocked to false and floatThreshold to 0.
        AdUtils.isBlocked = root.optBoolean("blocked");
        floatThreshold = (float) root.optDouble("floatThreshold", 0);
        AdItemList list = new AdItemList();
        list.items = new ArrayList<>();
        // slots is required; without it parse throws JSONException and no list is stored.
        JSONArray slots = root.getJSONArray("slots");
        for (int i = 0; i < slots.length(); i++) {
            JSONObject s = slots.getJSONObject(i);
            AdSlotConfig slot = new AdSlotConfig();
            // slotName is required and is matched against the decimal slot code in getConfig.
            slot.slotName = s.getString("slotName");
            slot.adType = s.optInt("adType");
            slot.signature = s.optString("signature");
            slot.adInterval = s.optInt("adInterval");
            slot.dataJson = s.optString("dataJson");
            // A missing map stays null rather than empty.
            slot.boolValues = values(s.optJSONObject("boolValues"), Boolean.class);
            slot.doubleValues = values(s.optJSONObject("doubleValues"), Double.class);
            slot.floatValues = values(s.optJSONObject("floatValues"), Float.class);
            slot.intValues = values(s.optJSONObject("intValues"), Integer.class);
            slot.groups = new ArrayList<>();
            JSONArray groups = s.optJSONArray("groups");
            // groups is optional; each group is an array of item objects that becomes one page,
            // with total set to its item count.
            for (int g = 0; groups != null && g < groups.length(); g++) {
                JSONArray items = groups.getJSONArray(g);
                AdPage page = new AdPage();
                page.items = new ArrayList<>();
                for (int k = 0; k < items.length(); k++) {
                    page.items.add(item(items.getJSONObject(k)));
                }
                page.total = page.items.size();
                slot.groups.add(page);
            }
            list.items.add(slot);
        }
        return list;
    }

    /**
     * Missing fields default to 0 or to the empty string.
     */
    static AdItem item(JSONObject o) {
        AdItem item = new AdItem();
        item.adId = o.optString("adId");
        item.type = o.optInt("type");
        item.priority = o.optInt("priority");
        item.weight = o.optDouble("weight", 0);
        item.imageUrl = o.optString("imageUrl");
        item.width = o.optInt("width");
        item.height = o.optInt("height");
        item.style = o.optInt("style");
        item.clickUrl = o.optString("clickUrl");
        item.title = o.optString("title");
        item.description = o.optString("description");
        item.packageName = o.optString("packageName");
        item.level = o.optInt("level");
        return item;
    }

    static <T> Map<String, T> values(JSONObject o, Class<T> type) {
        if (o == null) {
            return null;
        }
        Map<String, T> map = new HashMap<>();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = o.opt(key);
            // JSON numbers may parse as Integer, Long or Double, so each is converted before the
            // cast; for example, 3 in doubleValues becomes 3.0, and a non-numeric value throws
            // ClassCastException.
            if (type == Double.class) {
                value = ((Number) value).doubleValue();
            } else if (type == Float.class) {
                value = ((Number) value).floatValue();
            } else if (type == Integer.class) {
                value = ((Number) value).intValue();
            }
            // For Boolean the value is cast as it is, so it must be a JSON true or false.
            map.put(key, type.cast(value));
        }
        return map;
    }

    public static AdSlotConfig getConfig(int code) {
        // The config is read on the first lookup.
        if (adItemList == null) {
            initConfig();
        }
        if (adItemList == null || adItemList.items == null) {
            return null;
        }
        // Looked up by name, so code 600029 matches slotName "600029"; returns null when no slot
        // matches.
        String name = String.valueOf(code);
        for (AdSlotConfig slot : adItemList.items) {
            if (name.equals(slot.slotName)) {
                return slot;
            }
        }
        return null;
    }
}
