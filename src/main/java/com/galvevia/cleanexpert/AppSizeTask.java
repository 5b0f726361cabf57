/*
 * Measures the storage used by four fixed installed packages and hands the callback one JunkItem
 * per package plus the combined size in megabytes. Sizes pass from doInBackground to onPostExecute
 * through the fields, so onPostExecute has meaningful values only after doInBackground has run.
 */
package com.galvevia.cleanexpert;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class AppSizeTask extends BaseAsyncTask<Void, Void, Void> {
    public JunkScanCallback callback;
    public long douyinSize;
    public long kuaishouSize;
    public long xiguaSize;
    public long huoshanSize;
    public long totalSize;

    public AppSizeTask(JunkScanCallback callback) {
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void... params) {
        // Each size comes from PackageSizeHelper, using the application instance as the context.
        douyinSize = PackageSizeHelper.getInstance().getPackageSize(CleanMasterApp.instance, "com.ss.android.ugc.aweme");    // 抖音
        kuaishouSize = PackageSizeHelper.getInstance().getPackageSize(CleanMasterApp.instance, "com.smile.gifmaker"); // 快手
        xiguaSize = PackageSizeHelper.getInstance().getPackageSize(CleanMasterApp.instance, "com.ss.android.article.video"); // 西瓜视频
        huoshanSize = PackageSizeHelper.getInstance().getPackageSize(CleanMasterApp.instance, "com.ss.android.ugc.live"); // 抖音火山版
        // The sum stays in bytes as a long; it is converted only in onPostExecute.
        totalSize = douyinSize + kuaishouSize + xiguaSize + huoshanSize;
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        // Items follow the same order as the measurements, each pairing an icon resource, a
        // display label and its byte size.
        ArrayList<JunkItem> junkItems = new ArrayList<>();
        junkItems.add(new JunkItem(2131230944, "抖音", douyinSize));
        junkItems.add(new JunkItem(2131230950, "快手", kuaishouSize));
        junkItems.add(new JunkItem(2131230984, "西瓜视频", xiguaSize));
        junkItems.add(new JunkItem(2131230948, "抖音火山版", huoshanSize));

        // Bytes to megabytes, rounded half-up to two places: 3,145,728 bytes gives 3.00, which is
        // passed on as 3.0.
        BigDecimal totalSizeMb = new BigDecimal(totalSize / 1024.0 / 1024.0);
        BigDecimal totalSizeScale = totalSizeMb.setScale(2, RoundingMode.HALF_UP);
        double totalSizeM = totalSizeScale.doubleValue(); // 提取数字
        callback.onScanFinished(junkItems, totalSizeM);
    }
}
