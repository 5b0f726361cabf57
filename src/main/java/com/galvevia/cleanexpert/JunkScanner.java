package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

public class JunkScanner {
    public static final String videoDir = StorageUtils.getWeChatDir() + "video";
    public static final String pictureDir = Environment.getExternalStorageDirectory() + "/Pictures/WeiXin/";
    public static final String emojiDir = StorageUtils.getWeChatDir() + "emoji";
    public static final String voiceDir = StorageUtils.getWeChatDir() + "voice2";
    public static long emojiTotalSize = 0;
    public static long voiceTotalSize = 0;

    public static void collectVoiceFiles(File dir, List<FileItem> fileList) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                collectVoiceFiles(file, fileList);
            } else {
                String name = file.getName();
                if (name.toLowerCase().endsWith("amr")) {
                    FileItem item = new FileItem();
                    item.name = name;
                    item.lastModified = file.lastModified();
                    item.path = file.getAbsolutePath();
                    long size = file.length();
                    voiceTotalSize += size;
                    item.sizeText = formatSize(size);
                    item.size = size;
                    fileList.add(item);
                }
            }
        }
    }

    public static void collectEmojiFiles(File dir, List<FileItem> fileList) {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                String path = file.getPath();
                String folderName = path.substring(path.lastIndexOf("/") + 1);
                // Only descend into the custom emoji pack folders.
                if (folderName.toLowerCase().startsWith("com.tencent.xin.emoticon.person")) {
                    collectEmojiFiles(file, fileList);
                }
            } else {
                FileItem item = new FileItem();
                item.name = file.getName();
                long size = file.length();
                emojiTotalSize += size;
                item.sizeText = formatSize(size);
                item.size = size;
                item.path = file.getAbsolutePath();
                item.lastModified = file.lastModified();
                fileList.add(item);
            }
        }
    }

    public static String formatSize(long bytes) {
        double mb = bytes / 1024.0 / 1024.0;
        double mbValue = new BigDecimal(mb).setScale(2, BigDecimal.ROUND_UP).doubleValue();
        return mbValue + "MB";
    }

    public static HashMap<String, Object> buildResult(List<FileItem> fileList, long totalSize) {
        HashMap<String, Object> resultMap = new HashMap<>();
        if (fileList == null) {
            return resultMap;
        }
        resultMap.put("size", totalSize);
        resultMap.put("list", fileList);
        return resultMap;
    }
}
