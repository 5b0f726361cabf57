package com.galvevia.cleanexpert;

/**
 * The session's callback: where a scan's progress goes (progressListener) and the running totals
 * it keeps (cache).
 */
public class ScanOrchestrator implements ScanSession.ScanCallback {
    public final JunkScanManager cache;
    public final ScanProgressListener progressListener;

    public ScanOrchestrator(JunkScanManager cache, ScanProgressListener progressListener) {
        this.cache = cache;
        this.progressListener = progressListener;
    }
}
