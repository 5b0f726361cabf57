/*
 * Builds a list of label and package-name pairs for every installed package that is not disabled,
 * then stores it as JSON in the string preference key_app_package_list. It runs in doInBackground,
 * and the loader supplies the package list, the disabled check and the labels.
 */
package com.galvevia.cleanexpert;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AppListCacheTask extends BaseAsyncTask<Void, Void, Void> {

    @Override
    public Void doInBackground(Void... params) {
        InstalledAppLoader loader = InstalledAppLoader.getInstance(CleanMasterApp.instance);
        List<PackageInfo> packages = loader.getInstalledPackages();
        ArrayList<KeyValue> list = new ArrayList<>();
        for (PackageInfo info : packages) {
            KeyValue item = new KeyValue();
            ApplicationInfo ai = info.applicationInfo;
            // A package whose enabled state cannot be read counts as disabled, so it is left out
            // of the list.
            if (!loader.isPackageDisabled(loader.context, info.packageName)) {
                item.value = info.packageName;
                item.key = loader.getAppLabel(loader.context, ai);
                list.add(item);
            }
        }
        // An empty list is never written, so any value stored earlier stays in place.
        if (list.size() != 0) {
            DeviceUtil.putStringPref("key_app_package_list", new Gson().toJson(list));
        }
        return null;
    }
}
