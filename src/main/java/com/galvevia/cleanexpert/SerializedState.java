package com.galvevia.cleanexpert;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable, so JunkScanResult must also be serializable or writing the object fails.
 */
public class SerializedState implements Serializable {
    public String name;
    public JunkScanResult info;
    /**
     * Initialized so callers can add labels without a null check.
     */
    public HashMap<Integer, String> labels = new HashMap<>();
}
