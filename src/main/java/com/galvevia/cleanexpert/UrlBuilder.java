package com.galvevia.cleanexpert;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.StringTokenizer;

public class UrlBuilder {

    public StringBuilder baseUrl;
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();


    @Override
    public String toString() {

        StringBuilder map = new StringBuilder(baseUrl);

        StringBuilder ext = new StringBuilder();
        for (String s : params.keySet()) {
            ext.append(s).append("=").append(params.get(s)).append("&");
        }
        String param;
        if (ext.length() > 0) {
            param = ext.substring(0, ext.length() - 1);
        } else {
            param = ext.toString();
        }
        if (!TextUtils.isEmpty(param)) {
            map.append("?");
            map.append(param);
        }
        return map.toString();
    }

    public UrlBuilder addParam(String key, String value) {
        if (key != null && value != null) {
            params.put(key.toLowerCase(), value);
        }
        return this;
    }

    public void parseUrl(String url) {
        params.clear();
        if (TextUtils.isEmpty(url)) {
            baseUrl = new StringBuilder("");
            return;
        }
        int find = url.indexOf("?");
        if (find == -1) {
            baseUrl = new StringBuilder(url);
            return;
        }
        baseUrl = new StringBuilder(url.substring(0, find));
        String ext = url.substring(find + 1);
        StringTokenizer tokenizer = new StringTokenizer(ext, "&", false);
        while (tokenizer.hasMoreElements()) {
            String token = tokenizer.nextToken();
            String[] ss = token.split("=", 2);
            if (ss != null && ss.length == 2) {
                addParam(ss[0], ss[1]);
            }
        }
    }
}
