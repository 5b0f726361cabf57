/*
 * Static helpers for storage paths and sizes: the WeChat message folder under external storage, a
 * package's external cache folder, and recursive folder size totals.
 */
package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;

public class StorageUtils {

    public static String wechatUserId = "";
    //已拼接/
    public static final String wechatMsgDir = Environment.getExternalStorageDirectory()
                + "/Android/data/com.tencent.mm/MicroMsg/";

    public static String getWeChatDir() {
        // Starts from the message folder path and passes wechatUserId and "/" to MapUtils.concat.
        StringBuilder builder = new StringBuilder(wechatMsgDir);
        return MapUtils.concat(builder, wechatUserId, "/");
    }

    public static long getAppCacheSize(String packageName) {
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/Android/data/" + packageName + "/cache";
        File file = new File(dir);
        if (file.exists()) {
            return getDirSize(file);
        }
        // A missing cache folder counts as 0 bytes.
        return 0;
    }

    public static long getDirSize(File dir) {
        long size = 0;
        try {
            // listFiles returns null for a non-folder or unreadable folder; the resulting
            // exception is caught and the size so far is returned, so such a folder adds 0.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
            // 如果下面还有文件
                if (files[i].isDirectory()) {
                    size = size + getDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


}
