/*
 * Builds the list of user-installed apps for the app manager screen, then reveals it. Every
 * installed package is read; those without the system flag, and other than this app, are wrapped
 * in AppInfo and handed to the shared static adapter. The two branches differ only in how size is
 * found: with usage-stats permission a size helper is asked, and without it the size is the length
 * of the APK at publicSourceDir. Afterwards it hides a loading view, sets a staggered list
 * animation and shows the delete button with a zero-size label.
 */
package com.galvevia.cleanexpert;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.galvevia.cleanexpert.ui.home.filemanager.app.AppActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class LoadAppsTask implements Runnable {
    public final AppActivity activity;

    public LoadAppsTask(AppActivity appActivity) {
        this.activity = appActivity;
    }

   @Override
   public final void run() {
       AppActivity appActivity = this.activity;
       // Permission only decides the size source; without it, an app whose APK file is 12 MB
       // reports 12 MB, with its data and cache not counted.
       if (MediaFileHelper.hasUsageStatsPermission(appActivity)) {
           AppAdapter adapter = AppActivity.adapter;
           ArrayList<AppInfo> apps = new ArrayList<>();
           PackageManager packageManager = appActivity.getPackageManager();
           // Flags 0 ask for no extra package details, since only lastUpdateTime and
           // applicationInfo are read.
           List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
           for (PackageInfo packageInfo : installedPackages) {
               // Skips system apps and this app itself
               if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !appActivity.getPackageName().equals(packageInfo.packageName)) {
                   AppInfo appInfo = new AppInfo(packageInfo.packageName,
                           DeviceUtil.formatDate(packageInfo.lastUpdateTime),
                           packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                           packageInfo.applicationInfo.loadIcon(packageManager), PackageSizeHelper.getInstance().getPackageSize(appActivity, packageInfo.packageName));
                   apps.add(appInfo);
               }
           }
           // The whole list is handed to the adapter at once, after the loop ends.
           adapter.setApps(apps);
       } else {
           AppAdapter adapter = AppActivity.adapter;
           ArrayList<AppInfo> apps = new ArrayList<>();
           PackageManager packageManager = appActivity.getPackageManager();
           // Same query and filter as the permitted branch; only the size argument differs.
           List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
           for (PackageInfo packageInfo : installedPackages) {
               if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0 && !appActivity.getPackageName().equals(packageInfo.packageName)) {
                   AppInfo appInfo = new AppInfo(packageInfo.packageName,
                           DeviceUtil.formatDate(packageInfo.lastUpdateTime),
                           packageInfo.applicationInfo.loadLabel(packageManager).toString(),
                           packageInfo.applicationInfo.loadIcon(packageManager), new File(packageInfo.applicationInfo.publicSourceDir).length());
                   apps.add(appInfo);
               }
           }
           adapter.setApps(apps);
       }
       // The view with this id is hidden once the list has been filled.
       appActivity.findViewById(2131296373).setVisibility(View.GONE);
       Animation loadAnimation = AnimationUtils.loadAnimation(appActivity, R.anim.files_list_item_in);
       LayoutAnimationController layoutAnimationController = new LayoutAnimationController(loadAnimation);
       layoutAnimationController.setOrder(LayoutAnimationController.ORDER_NORMAL);
       // A delay of 0.3 starts each row 30% of the animation's length after the previous one.
       layoutAnimationController.setDelay(0.3f);
       appActivity.recyclerView.setLayoutAnimation(layoutAnimationController);
       appActivity.deleteButton.setVisibility(View.VISIBLE);
       // Shows "0B" as the formatted size, matching the reset done after deleting.
       appActivity.deleteButton.setText(appActivity.getString(2131820611, "0B"));
       // The button reuses the same animation instance as the list rows.
       appActivity.deleteButton.setAnimation(loadAnimation);
   }
}
