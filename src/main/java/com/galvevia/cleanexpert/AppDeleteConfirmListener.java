/*
 * When the user confirms the delete dialog, collects the package name of every app whose selection
 * flag is true in the shared adapter. It then resets the activity's selection UI, registers a
 * receiver for package-removed broadcasts, and starts one system uninstall request per selected
 * package. The adapter comes from a static field on AppActivity, so it must be set before the
 * dialog is confirmed.
 */
package com.galvevia.cleanexpert;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class AppDeleteConfirmListener implements ConfirmDialog.ConfirmCallback {
    public final AppActivity activity;

    public AppDeleteConfirmListener(AppActivity appActivity) {
        this.activity = appActivity;
    }

    @Override
    public final void onConfirm() {
        AppActivity appActivity = this.activity;
        Objects.requireNonNull(appActivity);
        // If the static adapter is null, confirming does nothing at all.
        AppAdapter appAdapter = AppActivity.adapter;
        if (appAdapter != null) {
            ArrayList<String> packageNames = new ArrayList<>();
            // Selections map a list position to its checked flag, and the key indexes the apps
            // list, so every stored position must be valid for the current list.
            for (Map.Entry<Integer, Boolean> entry : appAdapter.selections.entrySet()) {
                if (entry.getValue().booleanValue()) {
                    packageNames.add(appAdapter.apps.get(entry.getKey()).packageName);
                }
            }
            // With nothing selected, the button, checkbox and receiver are left untouched.
            if (packageNames.size() > 0) {
                appActivity.deleteButton.setText(appActivity.getString(2131820611, "0B"));
                appActivity.selectAllBox.setButtonDrawable(2131230976);
                appActivity.selectAllBox.setChecked(false);
                AppActivity.adapter.deselectAll();
                AppActivity.UnInstallAppReceiver unInstallAppReceiver = new AppActivity.UnInstallAppReceiver();
                appActivity.uninstallReceiver = unInstallAppReceiver;
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
                intentFilter.addDataScheme("package");
                // The receiver is registered before any uninstall request starts, so removals that
                // finish quickly still reach it; the data scheme must be "package" because removal
                // broadcasts carry a package URI.
                appActivity.registerReceiver(unInstallAppReceiver, intentFilter);
                Iterator<String> it = packageNames.iterator();
                while (it.hasNext()) {
                    // Each package gets its own ACTION_DELETE intent, so two selected apps open
                    // two uninstall prompts.
                    Uri fromParts = Uri.fromParts("package", it.next(), null);
                    appActivity.startActivity(new Intent(Intent.ACTION_DELETE, fromParts));
                }
            }
        }
    }
}
