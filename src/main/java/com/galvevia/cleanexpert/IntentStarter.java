package com.galvevia.cleanexpert;

import android.content.Intent;

/**
 * Starts an activity from outside any activity. The Application implements it and AdHelper keeps
 * it as its mainConfig.
 */
public interface IntentStarter {
    void launch(Intent intent);
}
