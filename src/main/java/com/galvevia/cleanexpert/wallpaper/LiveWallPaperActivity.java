package com.galvevia.cleanexpert.wallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.galvevia.cleanexpert.BaseActivity;
import com.galvevia.cleanexpert.WallpaperHomeKeyReceiver;
import com.galvevia.cleanexpert.MainActivity;
import com.galvevia.cleanexpert.R;

/**
 * Shown once after the first splash: offers the system's live wallpaper chooser, then goes on
 * to the main screen. The home key leaves it (WallpaperHomeKeyReceiver).
 */
public class LiveWallPaperActivity extends BaseActivity {

    public static final int REQUEST_WALLPAPER = 1;

    public WallpaperHomeKeyReceiver homeKeyReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_wallpaper;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Not every device has the chooser. Without it the user goes straight on to
                    // the main screen.
                    startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), REQUEST_WALLPAPER);
                } catch (ActivityNotFoundException e) {
                    openMain();
                }
            }
        });
        findViewById(R.id.btn_wallpaper_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMain();
            }
        });
    }

    @Override
    public void initData() {
        homeKeyReceiver = new WallpaperHomeKeyReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The system sends ACTION_CLOSE_SYSTEM_DIALOGS when the home key is pressed. The receiver
        // is unregistered in handleHomeKey.
        registerReceiver(homeKeyReceiver, filter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, set or cancelled, leads on to the main screen.
        if (requestCode == REQUEST_WALLPAPER) {
            openMain();
        }
    }

    public void openMain() {
        startActivityWithAnimation(new Intent(this, MainActivity.class));
        finish();
    }

    /** The home key closes this screen: it stops listening, so a second broadcast does nothing. */
    public void handleHomeKey() {
        if (homeKeyReceiver != null) {
            // unregisterReceiver throws for a receiver that is not registered. The null check and
            // the cleared field make a second call a no-op.
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters here if the home key has not done so already.
        handleHomeKey();
        super.onDestroy();
    }
}
