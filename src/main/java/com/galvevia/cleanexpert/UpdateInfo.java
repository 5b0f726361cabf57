/*
 * Plain holder for an update description: version name and code, APK download URL, force flag and
 * change-log lines. toString prints every field under the label UpdateBean.
 */
package com.galvevia.cleanexpert;

import java.util.List;

public class UpdateInfo {

    public String versionName;
    public String apkUrl;
    public int versionCode;
    public boolean force;
    public List<String> updateLogs;

    @Override
    public String toString() {
        return "UpdateBean{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", apkUrl='" + apkUrl + '\'' +
                ", force=" + force +
                ", updateLogs=" + updateLogs +
                '}';
    }
}
