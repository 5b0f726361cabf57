/*
 * Callback that flattens the newest fifty or fewer records of the shared RecordHistory into one
 * string while holding its lock. Each record contributes its first three elements, joined by
 * separator strings from ms.bd.c.h.a, with a third such string closing the record.
 */
package com.galvevia.cleanexpert;

import android.content.Context;

import java.util.List;

import org.json.JSONArray;

public final class RecentRecordsReader extends CallbackRegistry.Callback {

    @Override
    public Object call(int code, long arg, String key, Object param) throws Throwable {
        Context appCtx = AppContextHolder.shared.context;
        RecordHistory lm = RecordHistory.getInstance(appCtx);
        synchronized (lm) {
            StringBuilder line = new StringBuilder();
            String result;
            int t = lm.records.size();
            if (t <= 0) {
                // An empty history gives null, while a history holding only null records gives an
                // empty string.
                result = null;
            } else {
                List<JSONArray> m = lm.records;
                try {
                    // 70 records give s = 20, so positions 20 to 69 are used.
                    int s = t - 50;
                    if (s <= 0) {
                        s = 0;
                    }
                    List<JSONArray> subList = m.subList(s, t);
                    int e = subList.size();
                    if (e > 0) {
                        for (JSONArray ja : subList) {
                            if(ja == null){
                                continue;
                            }
                            line.append(ja.get(0).toString());
                            line.append((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{63}));
                            line.append(ja.get(1).toString());
                            line.append((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{104}));
                            line.append(ja.get(2).toString());
                            line.append((String) ms.bd.c.h.a(0x1000001, 0x0, 0x0L, "", new byte[]{53}));
                        }
                    }
                    // Exactly one character is dropped from the end.
                    if(line.length() > 0){
                        //移除最后多余的分隔符
                        line.delete(line.length()-1, line.length());
                    }
                } catch (Throwable e) {
                }
                // If a record throws, for example by having fewer than three elements, the text
                // built so far is returned without the final trim.
                result = line.toString();
            }
            return result;
        }
    }

}
