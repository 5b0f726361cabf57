package com.galvevia.cleanexpert;

import com.galvevia.cleanexpert.ui.junk.sys.JunkCleanActivity;

/**
 * Ignores scan results and errors; the activity argument is not kept.
 */
public class JunkCleanCallback implements AdSdkHelper.AdSdkCallback {

    public JunkCleanCallback(JunkCleanActivity junkCleanActivity) {
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        // Noop
    }

    @Override
    public void onError() {
        // Noop
    }
}
