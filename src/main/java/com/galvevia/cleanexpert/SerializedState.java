package com.galvevia.cleanexpert;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Serializable, so JunkDataProvider must also be serializable or writing the object fails.
 */
public class SerializedState implements Serializable {
    public String name;
    public JunkDataProvider info;
    /**
     * Initialized so callers can add labels without a null check.
     */
    public HashMap<Integer, String> labels = new HashMap<>();
}
