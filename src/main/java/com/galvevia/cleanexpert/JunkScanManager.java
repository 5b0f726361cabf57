package com.galvevia.cleanexpert;

/**
 * Holds the home screen's junk scan: the scan process, the running total of bytes found, the
 * bytes selected for cleaning and whether the result has been delivered.
 */
public class JunkScanManager {
    public static JunkScanManager instance;

    public JunkScanner scanner = new JunkScanner();
    public long totalSize;
    public long selectedSize;
    public boolean scanFinished;
    /**
     * Whether each item found is also handed to the listener as it is found.
     */
    public boolean showItems = true;

    /**
     * Created on the first call; synchronized so that concurrent first calls share one instance.
     */
    public static synchronized JunkScanManager getInstance() {
        if (instance == null) {
            instance = new JunkScanManager();
        }
        return instance;
    }
}
