package com.galvevia.cleanexpert;

import android.content.pm.PackageManager;

/**
 * Clean records kept in the preferences: when each function last cleaned (a function that cleaned
 * within COOL_DOWN shows its result page instead of cleaning again), the total size cleaned, the
 * days since install, and when the permission dialog may show again.
 */
public class CleanStatsManager {
    public static final long COOL_DOWN = 5 * 60 * 1000L;
    public static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * Created eagerly, so getInstance needs no locking.
     */
    public static final CleanStatsManager instance = new CleanStatsManager();

    public static CleanStatsManager getInstance() {
        return instance;
    }

    /**
     * True when the function never cleaned or its cool-down has passed. With record, this clean is
     * stored, which starts a new cool-down.
     */
    public boolean canTriggerClean(FunctionType type, boolean record) {
        long now = System.currentTimeMillis();
        // For example, a clean 3 minutes ago gives 180,000 ms, which is under 300,000 ms, so it is
        // not allowed; a function that never cleaned reads 0 and is allowed.
        boolean allowed = now - getLastCleanTime(type) >= COOL_DOWN;
        if (record) {
            // Stored whether or not the clean is allowed, so a refused call with record also
            // restarts the cool-down.
            DeviceUtil.putLongPref("key_last_clean_" + type.name(), now);
        }
        return allowed;
    }

    /** 0 when the function never cleaned. */
    public long getLastCleanTime(FunctionType type) {
        return DeviceUtil.getLongPrefDefault("key_last_clean_" + type.name());
    }

    /**
     * The protection prompt shows at most once a day, and not within a day of opening the
     * protection page (which stores s_p_s_t). A true answer counts as a showing.
     */
    public boolean isPermissionDialogExpired() {
        long now = System.currentTimeMillis();
        if (now - DeviceUtil.getLongPrefDefault("s_p_s_t") < DAY) {
            return false;
        }
        DeviceUtil.putLongPref("s_p_s_t", now);
        return true;
    }

    /** Days since the app was installed, counting the first day. */
    public int getCleanDay() {
        long installed;
        try {
            installed = CleanMasterApp.instance.getPackageManager()
                    .getPackageInfo(CleanMasterApp.instance.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, it counts as installed now, which gives day 1.
            installed = System.currentTimeMillis();
        }
        // For example, an install 36 hours ago gives 36 / 24, which truncates to 1, plus 1 for day
        // 2.
        return (int) ((System.currentTimeMillis() - installed) / DAY) + 1;
    }

    /** The total cleaned, stored in MB under key_clean_size, e.g. "1.21GB". */
    public String getCleanSizeText() {
        // The stored MB count is turned into bytes (1 MB = 1,048,576 bytes) before formatting.
        return DeviceUtil.formatFileSize(DeviceUtil.getLongPrefDefault("key_clean_size") * 1024 * 1024).toString();
    }
}
