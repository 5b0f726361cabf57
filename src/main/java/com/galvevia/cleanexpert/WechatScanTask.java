package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Finds the WeChat user folder (the 32-hex-digit folder under MicroMsg), stores its name in
 * StorageUtils.wechatUserId for the file scan, and sizes WeChat's cache and log folders.
 */
public class WechatScanTask extends BaseAsyncTask<Void, Void, ArrayList<WechatJunkItem>> {
    public WechatScanCallback callback;

    public WechatScanTask(WechatScanCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets StorageUtils.wechatUserId to the first user folder found; leaves it as it is when there
     * is none.
     */
    public static synchronized void findUserId() {
        File[] dirs = new File(StorageUtils.wechatMsgDir).listFiles();
        if (dirs == null) {
            return;
        }
        for (File dir : dirs) {
            if (dir.isDirectory() && dir.getName().matches("[0-9a-f]{32}")) {
                StorageUtils.wechatUserId = dir.getName();
                JunkScanner.updateWechatDirs();
                return;
            }
        }
    }

    @Override
    public ArrayList<WechatJunkItem> doInBackground(Void... voids) {
        findUserId();
        ArrayList<String[]> kinds = new ArrayList<>();
        kinds.add(new String[]{"缓存文件", Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.mm/cache"});
        kinds.add(new String[]{"日志文件", StorageUtils.wechatMsgDir + "xlog"});
        // Without a user folder these two would name MicroMsg itself.
        if (!StorageUtils.wechatUserId.isEmpty()) {
            kinds.add(new String[]{"朋友圈缓存", StorageUtils.getWeChatDir() + "sns"});
            kinds.add(new String[]{"头像缓存", StorageUtils.getWeChatDir() + "avatar"});
        }
        ArrayList<WechatJunkItem> items = new ArrayList<>();
        for (String[] kind : kinds) {
            File dir = new File(kind[1]);
            long size = dir.isDirectory() ? StorageUtils.getDirSize(dir) : 0;
            if (size > 0) {
                items.add(new WechatJunkItem(kind[0], R.drawable.ic_func_clean, size));
            }
        }
        return items;
    }

    @Override
    public void onPostExecute(ArrayList<WechatJunkItem> items) {
        callback.onScanFinished(items);
    }
}
