package com.galvevia.cleanexpert;

import android.content.Intent;

/**
 * Starts an activity from outside any activity. The Application implements it; AdHelper keeps the
 * Application.
 */
public interface IntentStarter {
    void launch(Intent intent);
}
