/*
 * Scans four fixed folders on a background thread: top-level mp4 videos, top-level jpg images,
 * then emoji and voice files collected by JunkScanner. Each scan's result map from
 * JunkScanner.buildResult supplies a "list" for fileLists and a "size" for the totals.
 * doInBackground fills both lists in one fixed order, and onPostExecute reads them by index into
 * the WeChat clean activity. The task therefore must finish doInBackground before its results are
 * read.
 */
package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.junk.wechat.WechatCleanActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ScanFilesTask extends BaseAsyncTask {
    public ScanActivityRef activityRef;
    /**
     * Five entries in order: total, video, image, emoji, audio.
     */
    public List<Long> sizeList;
    /**
     * Four entries in order: video, image, emoji, audio.
     */
    public List<List<FileItem>> fileLists;

    public ScanFilesTask(ScanActivityRef ref) {
        activityRef = ref;
        sizeList = new ArrayList<>();
        fileLists = new ArrayList<>();
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // The WeChat user folder is looked up first; JunkScanner's folders follow it.
        WechatScanTask.findUserId();
        // 扫描视频 mp4
        HashMap map;

        String videoDirPath = JunkScanner.videoDir;
        File videoDir = new File(JunkScanner.videoDir);
        // Stays null when the folder is missing, and buildResult then receives null.
        ArrayList<FileItem> videoList=null;
        long videoTotalSize=0;
        if (videoDir.exists()) {
            videoList=new ArrayList<>();
            // listFiles returns null when the path is not a readable directory. Subfolders are not
            // entered.
            File[] filelist = videoDir.listFiles();
            if (filelist != null) {
                for (File file: filelist) {
                    String name = file.getName();
                    // Case-insensitive and with no dot needed, so "a.MP4" and "xmp4" both match.
                    if (name.toLowerCase().endsWith("mp4")) {
                        FileItem item = new FileItem();
                        item.name = name;
                        item.path = file.getAbsolutePath();
                        long size = file.length();
                        videoTotalSize += size;
                        item.sizeText = JunkScanner.formatSize(size);
                        item.size = size;
                        item.lastModified = file.lastModified();
                        videoList.add(item);
                    }
                }
            }
        }
        map = JunkScanner.buildResult(videoList, videoTotalSize);
        collectList(map);
        // The total is read back from the map, so it is whatever buildResult stored under "size".
        long videoSize = sumSize(map);

        // 扫描图片 jpg

        File imageDir = new File(JunkScanner.pictureDir);
        ArrayList<FileItem> imageList=null;
        long imageTotalSize=0;
        if (imageDir.exists()) {
            imageList=new ArrayList<>();
            File[] filelist = imageDir.listFiles();
            if (filelist != null) {
                for (File file: filelist) {
                    String name = file.getName();
                    if (name.toLowerCase().endsWith("jpg")) {
                        FileItem item = new FileItem();
                        item.name = name;
                        item.path = file.getAbsolutePath();
                        long size = file.length();
                        imageTotalSize += size;
                        item.sizeText = JunkScanner.formatSize(size);
                        item.size = size;
                        item.lastModified = file.lastModified();
                        imageList.add(item);
                    }
                }
            }
        }
        map = JunkScanner.buildResult(imageList, imageTotalSize);
        collectList(map);
        long imageSize = sumSize(map);

        // JunkScanner.emojiTotalSize is static and collectEmojiFiles adds to it, so it is reset
        // before the emoji scan to keep earlier totals out.
        JunkScanner.emojiTotalSize = 0;
        //扫描表情包

        File emojiDir = new File(JunkScanner.emojiDir);
        ArrayList<FileItem> emojiList=null;
        if (emojiDir.exists()){
            emojiList=new ArrayList<>();
            JunkScanner.collectEmojiFiles(emojiDir,emojiList);
        }
        map = JunkScanner.buildResult(emojiList, JunkScanner.emojiTotalSize);
        collectList(map);
        long emojiSize = sumSize(map);

        //扫描音频

        JunkScanner.voiceTotalSize = 0;
        File audioDir = new File(JunkScanner.voiceDir);
        ArrayList<FileItem> audioList=null;
        if (audioDir.exists()){
            audioList=new ArrayList<>();
            JunkScanner.collectVoiceFiles(audioDir,audioList);
        }
        map = JunkScanner.buildResult(audioList, JunkScanner.voiceTotalSize);
        collectList(map);
        long audioSize = sumSize(map);

        // For example, video 100, image 200, emoji 0 and audio 50 give sizeList [350, 100, 200, 0,
        // 50].
        long totalSize = videoSize + imageSize + emojiSize + audioSize;

        //获取大小列表
        addSize(totalSize);
        addSize(videoSize);
        addSize(imageSize);
        addSize(emojiSize);
        addSize(audioSize);
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute((Void) o);

        ScanActivityRef ref = activityRef;
        WechatCleanActivity activity = ref.activity;
        // The indices follow the order addSize was called in doInBackground.
        MapUtils.showSize(sizeList.get(0), activity, activity.countText);
        MapUtils.showSize(sizeList.get(1), activity, activity.sizeText);
        MapUtils.showSize(sizeList.get(2), activity, activity.cleanSizeText);
        MapUtils.showSize(sizeList.get(3), activity, activity.itemCountText);
        MapUtils.showSize(sizeList.get(4), activity, activity.scanText);
        activity.fileGroups = fileLists;
    }

    // 读取 map 中的大小
    public final long sumSize(HashMap<String, Object> map) {
        // Returns 0 when "size" is absent or not a Long. An Integer value, for example, gives 0.
        Object sizeObj = map.get("size");
        if (sizeObj == null) return 0L;
        return (sizeObj instanceof Long) ? (Long) sizeObj : 0L;
    }

    // 获取集合
    public final void collectList(HashMap<String, Object> map) {
        List list = (List) map.get("list");
        // The list is added even when it is null, which keeps the four category positions fixed.
        fileLists.add(list);
    }

    // 记录总大小和每项大小
    public final void addSize(long l){
        if (sizeList != null){
            sizeList.add(l);
        }
    }
}
