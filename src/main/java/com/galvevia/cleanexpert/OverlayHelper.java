package com.galvevia.cleanexpert;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers the scenes whose interstitial has opened, so their overlay is shown once.
 */
public class OverlayHelper {
    public static OverlayHelper instance;

    /**
     * Grows with each new scene and is never cleared here, so a scene counts as shown for the
     * process's life.
     */
    public final Set<String> shown = new HashSet<>();

    public static synchronized OverlayHelper getInstance() {
        if (instance == null) {
            instance = new OverlayHelper();
        }
        return instance;
    }

    /**
     * The int scene becomes a string key, so 3 and "3" count as the same scene; the first-time
     * result is dropped.
     */
    public void showOverlay(int scene) {
        markShown(String.valueOf(scene));
    }

    /**
     * True only the first time a scene is added; a duplicate returns false.
     */
    public synchronized boolean markShown(String scene) {
        return shown.add(scene);
    }
}
