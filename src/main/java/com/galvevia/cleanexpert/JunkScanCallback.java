/*
 * Reports the running size during a scan, then the found items and their total.
 */
package com.galvevia.cleanexpert;

import java.util.ArrayList;

public interface JunkScanCallback {

    void onSizeUpdated(double size);

    void onScanFinished(ArrayList<JunkItem> junkItems, double totalSize);
}
