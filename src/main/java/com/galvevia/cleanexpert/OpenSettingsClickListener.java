/*
 * When clicked, opens the system app-details settings screen for this app's own package. It uses
 * startActivityForResult, so the activity gets requestCode back when the user returns.
 */
package com.galvevia.cleanexpert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

public final class OpenSettingsClickListener implements View.OnClickListener {
public final Activity activity;
public final int requestCode;

public OpenSettingsClickListener(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        }

@Override
public final void onClick(View view) {
        Activity activity = this.activity;
        int requestCode = this.requestCode;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI built from the activity's own package name selects which app's details
        // page opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, requestCode);
        }
        }
