package com.galvevia.cleanexpert;

/**
 * Hands the file scan (JunkScanTask, the scan process's primary task) the session of a new scan,
 * whose progress reaches the process.
 */
public class PrimaryScanCallback extends ScanStateHolder {
    public PrimaryScanCallback(JunkScanner scanner) {
        // Must be built before SecondaryScanCallback, which takes the session started here.
        super(scanner.newSession());
    }
}
