package com.galvevia.cleanexpert;

import java.util.ArrayList;

/**
 * Receives the WeChat junk that WechatScanTask found, on the main thread.
 */
public interface WechatScanCallback {
    void onScanFinished(ArrayList<WechatJunkItem> items);
}
