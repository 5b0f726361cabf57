/*
 * Click handler for the update dialog's install button. It builds an ACTION_VIEW intent for the
 * APK at the dialog's apkPath, using the package-archive MIME type, and starts it from the
 * dialog's owner activity so the system package installer opens the file.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public final class ApkInstallClickListener implements View.OnClickListener {

    public final UpdateDialog dialog;

    public final void onClick(View view) {
        UpdateDialog owner = this.dialog;
        Context context = owner.ownerActivity;
        String apkPath = owner.apkPath;
        File apkFile = new File(apkPath);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            data = FileProvider.getUriForFile(context, "com.galvevia.cleanexpert.fileprovider", apkFile);
        } else {
            data = Uri.fromFile(apkFile);
        }

        intent.setDataAndType(data, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ApkInstallClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }
}
