/*
 * Computes an installed package's total storage size through a lazily created shared instance.
 * From Android O it queries StorageStatsManager for the package's uid on the first reported
 * storage volume and adds cache, data and app bytes. On older versions it calls
 * PackageManager.getPackageSizeInfo by reflection, blocks until the PackageSizeCallback built with
 * this instance signals completion, then reads cacheSize. A failure on either path returns 0.
 */
package com.galvevia.cleanexpert;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.UUID;

public class PackageSizeHelper {

    public static volatile PackageSizeHelper instance;
    public long cacheSize;

    public long getPackageSize(Context context, String pkgName) {
        long size = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            StorageStatsManager statsManager = (StorageStatsManager) context.getSystemService(
                    Context.STORAGE_STATS_SERVICE);
            StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
            Iterator<StorageVolume> iterator = manager.getStorageVolumes().iterator();
            // Only the first volume is examined; a null UUID from it maps to the default storage
            // UUID.
            if (iterator.hasNext()) {
                String id = iterator.next().getUuid();
                UUID uuid = id != null ? UUID.fromString(id) : StorageManager.UUID_DEFAULT;

                int uid = -1;
                try {
                    uid = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA).uid;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    // An unknown package name returns 0 before any stats query.
                    return size;
                }
                StorageStats stats = null;
                try {
                    stats = statsManager.queryStatsForUid(uuid, uid);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (stats != null) {
                    size = stats.getCacheBytes();
                    size += stats.getDataBytes();
                    size += stats.getAppBytes();
                }
            }
        } else {
            // Reset so a value left from an earlier package is not returned if the callback never
            // sets it.
            cacheSize = 0;
            try {
                PackageManager manager = context.getPackageManager();
                Class<?> pm = PackageManager.class;
                Method method = pm.getMethod("getPackageSizeInfo", String.class, PackageSizeObserver.class);
                PackageSizeCallback callback = new PackageSizeCallback(this);
                method.invoke(manager, pkgName, callback);
                // The size arrives later on a binder thread, so wait for it before reading it.
                callback.done.await();
            } catch (Exception e) {
                e.printStackTrace();
            }
            size = cacheSize;
        }
        return size;
    }

    public static PackageSizeHelper getInstance() {
        // Double-checked locking; instance is volatile, so a thread that sees it non-null also
        // sees the constructed object.
        if (instance == null) {
            synchronized (PackageSizeHelper.class) {
                if (instance == null) {
                    instance = new PackageSizeHelper();
                }
            }
        }
        return instance;
    }
}
