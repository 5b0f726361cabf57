package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.junk.wechat.WechatCleanActivity;

/**
 * Hands the WeChat screen to ScanFilesTask, which fills its size labels and file groups.
 */
public final class ScanActivityRef {
    public final WechatCleanActivity activity;

    /**
     * Only a reference is held, so ScanFilesTask writes to the live screen's views.
     */
    public ScanActivityRef(WechatCleanActivity activity) {
        this.activity = activity;
    }
}
