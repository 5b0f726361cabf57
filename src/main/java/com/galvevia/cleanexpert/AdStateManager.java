package com.galvevia.cleanexpert;

/**
 * Whether a full-screen ad is on screen; cleared when one of the app's activities resumes.
 */
public class AdStateManager {
    public static final AdStateManager instance = new AdStateManager();
    public volatile boolean adShowing;

    public static AdStateManager getInstance() {
        return instance;
    }
}
