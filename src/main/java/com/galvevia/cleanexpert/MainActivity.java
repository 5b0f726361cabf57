package com.galvevia.cleanexpert;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The main screen: its layout holds MainTabsFragment. The permission guides that PermissionHelper
 * starts on this activity report back here and go on to the tabs (and so to the home page); the
 * home scan's storage permission answer goes out as a PermissionResult event.
 */
public class MainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of the guides started on this activity arrive here, not in the fragment, so
        // these codes are passed on to the tabs fragment.
        if (requestCode == 9 || requestCode == 10 || requestCode == 11 || requestCode == 12 || requestCode == 16) {
            Fragment tabs = getSupportFragmentManager().findFragmentById(R.id.main_tabs);
            if (tabs != null) {
                tabs.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result, which Android gives when the request is interrupted, counts as
            // denied. Otherwise every permission must be granted.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            EventBus.getInstance().post(new PermissionResult(granted, permissions));
        }
    }
}
