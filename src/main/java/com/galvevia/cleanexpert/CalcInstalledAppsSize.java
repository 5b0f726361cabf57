/*
 * Sums the APK file sizes of installed apps and shows the formatted total in the activity's
 * appSizeText. It sets a view, so it must run on the UI thread, as ApkSizePostTask arranges.
 */
package com.galvevia.cleanexpert;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;
import android.widget.TextView;

import com.galvevia.cleanexpert.ui.home.filemanager.FileManagerActivity;

import java.io.File;

public final class CalcInstalledAppsSize implements Runnable {
    public final FileManagerActivity activity;

    public CalcInstalledAppsSize(FileManagerActivity fileManagerActivity) {
        this.activity = fileManagerActivity;
    }

    @Override
    public final void run() {
        TextView appSizeText = activity.appSizeText;
        long totalSize = 0L;
        // Sum the APK sizes of all non-system apps except this one
        for (PackageInfo info : activity.getPackageManager().getInstalledPackages(0)) {
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || activity.getPackageName().equals(info.packageName)) {
                continue;
            }
            // Only the base APK at publicSourceDir is counted; File.length gives 0 for a missing
            // file, and two apps of 10 MB and 5 MB give 15 MB.
            totalSize += new File(info.applicationInfo.publicSourceDir).length();
        }
        appSizeText.setText(Formatter.formatFileSize(activity, totalSize));
    }
}
