package com.galvevia.cleanexpert;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

/**
 * 导出资源到相册的任务.
 */
public class ExportTask extends BaseAsyncTask {

    public List<FileItem> files;
    public ExportOwner owner;

    public ExportTask(List<FileItem> files, ExportOwner owner) {
        this.files = files;
        this.owner = owner;
    }

    @Override
    public Object doInBackground(Object[] voids) {
        boolean exported = true;
        for (FileItem item : files) {
            if (item.checked) {
                File file = new File(item.path);
                String destDir = JunkScanner.videoDir;
                File destFile = new File(Environment.getExternalStorageDirectory(), "DCIM/WechatExport");
                if (!destFile.exists()) {
                    destFile.mkdirs();
                }

                destFile = new File(destFile, file.getName());
                try (FileInputStream fs = new FileInputStream(file);
                     FileOutputStream fos = new FileOutputStream(destFile)) {
                    byte[] buf = new byte[1024 * 2];
                    int len;
                    while ((len = fs.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    exported = false;
                }
            }
        }
        return exported;
    }

    @Override
    public void onPostExecute(Object o) {
        super.onPostExecute(o);
        DeviceUtil.showToast(owner.anchor.getContext(), (Boolean) o ? "导出成功！" : "导出失败！");
    }
}
