package com.galvevia.cleanexpert;

/**
 * The session's callback: where a scan's progress goes (progressFragment) and the running totals
 * it keeps (cache).
 */
public class ScanOrchestrator implements ScanSession.ScanCallback {
    public final JunkScanManager cache;
    public final TopProgressFragment progressFragment;

    public ScanOrchestrator(JunkScanManager cache, TopProgressFragment progressFragment) {
        this.cache = cache;
        this.progressFragment = progressFragment;
    }
}
