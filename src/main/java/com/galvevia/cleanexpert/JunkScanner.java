package com.galvevia.cleanexpert;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

/**
 * Two jobs: its static members find WeChat's files for the WeChat clean, and an instance is the
 * home junk scan's process (JunkScanManager.scanner): the two scan tasks, their cancelled flags,
 * and the listener of the moment, to which it passes the session's progress.
 */
public class JunkScanner implements ScanProgressListener {
    public static String videoDir = StorageUtils.getWeChatDir() + "video";
    public static final String pictureDir = Environment.getExternalStorageDirectory() + "/Pictures/WeiXin/";
    public static String emojiDir = StorageUtils.getWeChatDir() + "emoji";
    public static String voiceDir = StorageUtils.getWeChatDir() + "voice2";

    /**
     * Points the WeChat folders at the user folder found now: the home scan may load this class
     * before the WeChat clean has looked the user folder up.
     */
    public static void updateWechatDirs() {
        videoDir = StorageUtils.getWeChatDir() + "video";
        emojiDir = StorageUtils.getWeChatDir() + "emoji";
        voiceDir = StorageUtils.getWeChatDir() + "voice2";
    }
    public static long emojiTotalSize = 0;
    public static long voiceTotalSize = 0;

    public static void collectVoiceFiles(File dir, List<FileItem> fileList) {
        File[] files = dir.listFiles();
        // A folder that is missing or cannot be read lists nothing; the scan goes on without it.
        if (files == null) {
            return;
        }
        for (File file : files) {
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
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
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

    /**
     * Receives the home scan's progress; HomeFragment sets a ScanListenerBridge after starting the
     * tasks, so the process looks it up on each event.
     */
    public interface Listener extends ScanProgressListener {
    }

    public AsyncTask primaryTask;
    public AsyncTask secondaryTask;
    public boolean primaryCancelled;
    public boolean secondaryCancelled;
    public Listener listener;
    public ScanSession session;

    /**
     * Starts the session of a new scan; its progress comes back to this process.
     */
    public ScanSession newSession() {
        primaryCancelled = false;
        secondaryCancelled = false;
        session = new ScanSession(CleanMasterApp.instance);
        session.callback = new ScanOrchestrator(JunkScanManager.getInstance(), this);
        return session;
    }

    /**
     * Ends the scan now with what was found so far: the app-junk step left pending takes its
     * finishing branch (its task is cancelled), and the file groups are attached as they are.
     */
    public void finishScan() {
        ScanSession s = session;
        if (s == null) {
            return;
        }
        s.attached = true;
        if (secondaryCancelled && !s.finished && secondaryTask instanceof AppJunkScanTask) {
            AppJunkScanTask task = (AppJunkScanTask) secondaryTask;
            if (task.pendingRunnable != null) {
                task.handler.removeCallbacks(task.pendingRunnable);
                task.pendingRunnable.run();
            }
        }
        if (!s.finished) {
            s.finished = true;
            s.notifyIfReady();
        }
    }

    @Override
    public void setSizeText(String sizeMb) {
        if (listener != null) {
            listener.setSizeText(sizeMb);
        }
    }

    @Override
    public void addItem(FileNode node) {
        if (listener != null) {
            listener.addItem(node);
        }
    }

    @Override
    public void removeItem(FileNode node) {
        if (listener != null) {
            listener.removeItem(node);
        }
    }

    @Override
    public void clearGroup(int group) {
        if (listener != null) {
            listener.clearGroup(group);
        }
    }

    @Override
    public void setGroupItems(int group, ArrayList<SelectableItem> items) {
        if (listener != null) {
            listener.setGroupItems(group, items);
        }
    }

    @Override
    public void showResult(JunkScanResult result) {
        if (listener != null) {
            listener.showResult(result);
        }
    }
}
