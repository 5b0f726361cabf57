/*
 * Wraps the package manager to list installed packages and to read each package's enabled state,
 * label and icon. It also turns user-installed apps into JunkItem entries. getAppInfoList drives
 * the rest: it takes getInstalledPackages, keeps apps that are not system apps, not this app and
 * not disabled, and fills in path, label, icon and APK size. Each lookup catches its own exception
 * and returns a fallback (an empty list, true, an empty label, a null icon, or size 0) instead of
 * failing the whole scan.
 */
package com.galvevia.cleanexpert;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class InstalledAppLoader {
    public static InstalledAppLoader instance;
    public Context context;

    public InstalledAppLoader(Context context) {
        this.context = context;
    }

    /**
     * The context passed on the first call is kept for the life of the process; once the instance
     * exists, later arguments are ignored.
     */
    public static InstalledAppLoader getInstance(Context context) {
        if (instance == null) {
            instance = new InstalledAppLoader(context);
        }
        return instance;
    }

    public ArrayList<JunkItem> getAppInfoList() {
        List<PackageInfo> packages = getInstalledPackages();
        ArrayList<JunkItem> junkItems = new ArrayList<>();
        for (PackageInfo info : packages) {
            JunkItem item = new JunkItem();
            ApplicationInfo ai = info.applicationInfo;
            boolean systemApp;
            // A package counts as a system app if either the system flag or the updated-system-app
            // flag is set. A null ApplicationInfo is treated as a user app.
            if (ai != null && ((ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                systemApp = true;
            } else {
                systemApp = false;
            }
            // Excludes system apps, this app's own package (compared with the application
            // singleton's package name) and disabled packages.
            if (!systemApp && !info.packageName.equals(CleanMasterApp.instance.getPackageName()) && !isPackageDisabled(context, info.packageName)) {
                item.path = info.packageName;
                item.label = getAppLabel(context, ai);
                item.icon = getAppIcon(context, info.packageName);
                item.system = false;
                long appSize = 0;
                // Size is the length of the public APK file. A null ApplicationInfo or a null path
                // throws inside the try, which leaves the size at 0.
                try {
                    String sourceDir = ai.publicSourceDir;
                    File f = new File(sourceDir);
                    appSize = f.length();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                item.size = appSize;
                long installTime;
                try {
                    String sourceDir = ai.sourceDir;
                    File f = new File(sourceDir);
                    installTime = f.lastModified();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                junkItems.add(item);
            }
        }
        return junkItems;
    }

    public final List<PackageInfo> getInstalledPackages() {
        // Flags 0 requests basic package info. If the call throws, the empty list created below is
        // returned, so callers can iterate without a null check.
        PackageManager pckManager = context.getApplicationContext().getPackageManager();
        List<PackageInfo> packs = new ArrayList<>();
        try {
            packs = pckManager.getInstalledPackages(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packs;
    }

    /**
     * This method checks package have disabled from setting => Apps
     *
     * @param context
     * @param packageName Provide package name from which you want to check
     *
     * @return
     */
    public final boolean isPackageDisabled(Context context, String packageName) {
        // Defaults to true, so a package that can no longer be found, for example one uninstalled
        // between listing and this check, is reported as disabled.
        boolean appStatus = true;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(packageName, 0);
            appStatus = !ai.enabled;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appStatus;
    }

    /**
     * Common function to get Application Name
     *
     * @param context
     * @param applicationInfo
     *
     * @return Application Name
     */
    public final String getAppLabel(Context context, ApplicationInfo applicationInfo) {
        // Returns the empty string when the label cannot be loaded, including when applicationInfo
        // is null.
        String appName = "";
        try {
            appName = applicationInfo.loadLabel(context.getApplicationContext().getPackageManager()).toString();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        return appName;
    }

    /**
     * Common function to get Application Icon
     *
     * @param context
     * @param packageName to fetch data
     *
     * @return Application Icon
     */
    public final Drawable getAppIcon(Context context, String packageName) {
        try {
            // Looks the package up again by name. A null name or an unknown package yields null;
            // only NameNotFoundException is caught here.
            if (packageName != null) {
                PackageManager packageManager = context.getApplicationContext().getPackageManager();
                ApplicationInfo applicationInfo;
                applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo;
                Drawable icon = applicationInfo.loadIcon(packageManager);
                return icon;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
