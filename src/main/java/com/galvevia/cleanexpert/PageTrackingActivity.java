/*
 * Activity base that reports every pause to the shared page tracker after the framework's own
 * onPause.
 */
package com.galvevia.cleanexpert;

import androidx.appcompat.app.AppCompatActivity;

public class PageTrackingActivity extends AppCompatActivity {
    @Override
    public void onPause() {
        super.onPause();
        PageTracker.getInstance().onPagePause();
    }
}
