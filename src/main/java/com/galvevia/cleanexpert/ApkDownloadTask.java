/*
 * Checks a remote config entry for a newer app version in the background, downloads its APK into
 * an app-specific external folder, and offers it in an UpdateDialog. doInBackground parses the
 * config, caps download attempts per version using two int preferences, and returns the
 * UpdateInfo. onPostExecute shows the dialog only if the APK file exists and the activity is not
 * finishing. When showDialog is set, toasts are posted to the main handler from the background
 * thread.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloadTask extends BaseAsyncTask {

    public Activity activity;
    public boolean showDialog;
    /**
     * Resolved once when the class loads, so CleanMasterApp.instance must already be set by then;
     * every APK path is built under this folder.
     */
    public static final File apkDir = CleanMasterApp.instance.getExternalFilesDir("newApkPath");

    public ApkDownloadTask(Activity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        UpdateInfo update = null;
        int version = 0;
        AdSlotConfig config = ConfigManager.getConfig(400002);
        String json = config != null ? config.dataJson : null;
        if (!TextUtils.isEmpty(json)) {
            update = DeviceUtil.parseUpdateInfo(json);
            // Only a parsed version greater than 101003 is treated as new; anything else falls
            // through to the up-to-date toast.
            if (update != null && (version = update.versionCode) > 101003) {
                String path = getApkPath(version);
                if (new File(path).exists()) {
                    return update;
                }
                //新版本
                if (showDialog) {
                    DeviceUtil.mainHandler.post(new NewVersionToast(this));
                }
                try {
                    int lastVersion = DeviceUtil.getIntPref("download_version", 0);
                    int downloadTimes = DeviceUtil.getIntPref("download_times", 0);
                    // Attempts are counted per version: with download_version 101005 and
                    // download_times 3, another try for 101005 is refused, while a new version
                    // 101006 resets the count and stores 1.
                    if (lastVersion == version && downloadTimes >= 3) {
                        return null;
                    }
                    if (lastVersion != version) {
                        downloadTimes = 0;
                    }
                    DeviceUtil.putIntPref("download_version", version);
                    // The counter is raised before downloading, so a failed attempt still uses up
                    // one of the three tries.
                    downloadTimes++;
                    DeviceUtil.putIntPref("download_times", downloadTimes);
                    // A non-success response throws into the catch below, but errors while
                    // streaming are caught inside downloadFile, so update is still returned and
                    // onPostExecute's file check decides.
                    downloadFile(update.apkUrl, path);
                    return update;
                } catch (IOException e) {
                    // A failed download is not "no update": it ends without the up-to-date toast.
                    e.printStackTrace();
                    return null;
                }
            }
            if (showDialog) {
                DeviceUtil.mainHandler.post(new LatestVersionToast(this));
            }
        }
        return null;
    }

    @Override
    public void onPostExecute(Object o) {
        UpdateInfo update = (UpdateInfo) o;
        if (update != null && activity != null && !activity.isFinishing()) {
            String path = getApkPath(update.versionCode);
            //下载完成
            File file = new File(path);
            if (file.exists()) {
                new UpdateDialog(activity, update.versionName, update.updateLogs, path).show();
            }
        }
        ScanManager.getInstance().currentTask = null;
        activity = null;
    }

    public final void downloadFile(String fileUrl, String localPath) throws IOException {
        OkHttpClient client = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(fileUrl)
                .addHeader("Connection", "close")
                .build();
        final Call call = client.newCall(request);
        final Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("HTTP " + response.code());
        }
        final byte[] buffer = new byte[2048];
        // Data goes to path + ".temp" first and is renamed only after the whole body is written,
        // so the final path marks a finished download.
        final File tempFile = new File(localPath + ".temp");
        InputStream bis = null;
        FileOutputStream fos = null;
        try {
            bis = response.body().byteStream();
            fos = new FileOutputStream(tempFile);
            for (; ; ) {
                int r = bis.read(buffer);
                if (r == -1) {
                    break;
                }
                fos.write(buffer, 0, r);
            }
            fos.flush();
            fos.close();
            tempFile.renameTo(new File(localPath));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final String getApkPath(int version) {
        File dir = apkDir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // One file per version, e.g. version 101004 gives cleaner101004.apk inside apkDir, which
        // is created on demand.
        return dir.getAbsolutePath() + "/cleaner" + version + ".apk";
    }
}
