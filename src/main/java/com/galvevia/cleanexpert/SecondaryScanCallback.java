package com.galvevia.cleanexpert;

/**
 * Hands the app-junk scan (AppJunkScanTask, the scan process's secondary task) the session that the
 * primary task started.
 */
public class SecondaryScanCallback extends ScanStateHolder {
    public SecondaryScanCallback(JunkScanner scanner) {
        // Reads the current session instead of creating one, so PrimaryScanCallback must have been
        // built first.
        super(scanner.session);
    }
}
