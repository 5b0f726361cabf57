package com.galvevia.cleanexpert.monitor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.galvevia.cleanexpert.AdHelper;
import com.galvevia.cleanexpert.MonitorViewAttacher;

/**
 * Out-of-app ad screen: shows the ad of the scene its starter names (extra "scene") in its
 * container and closes with the ad (MonitorViewAttacher); without an ad it closes at once.
 */
public class CMonitor extends Activity {

    public FrameLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adContainer = new FrameLayout(this);
        setContentView(adContainer);
        // The scene is 0 when the starter gave none. A null loader means no ad for that scene, so
        // the screen closes without showing anything.
        if (AdHelper.createAdLoader(this, getIntent().getIntExtra("scene", 0), new MonitorViewAttacher(this)) == null) {
            finish();
        }
    }
}
