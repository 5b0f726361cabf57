package com.galvevia.cleanexpert;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Service;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Hosts SyncAdapter. The system runs the app's periodic sync, which starts the watchdog again
 * even after the process was killed.
 */
public class SyncService extends Service {

    public static final String ACCOUNT_TYPE = "com.galvevia.cleanexpert.account";
    public static final String AUTHORITY = "com.galvevia.cleanexpert.sync";
    public static final Object lock = new Object();
    public static SyncAdapter syncAdapter;

    /**
     * Adds the app's account and turns on its hourly sync.
     */
    public static void startSync(Context context) {
        // The account name is the app's label. If that account already exists,
        // addAccountExplicitly adds nothing and the sync settings below are applied again.
        Account account = new Account(context.getString(R.string.app_name), ACCOUNT_TYPE);
        AccountManager accountManager = AccountManager.get(context);
        try {
            accountManager.addAccountExplicitly(account, null, null);
            ContentResolver.setIsSyncable(account, AUTHORITY, 1);
            ContentResolver.setSyncAutomatically(account, AUTHORITY, true);
            // The period is in seconds: 60 * 60 = 3600, once an hour.
            ContentResolver.addPeriodicSync(account, AUTHORITY, new Bundle(), 60 * 60);
        } catch (SecurityException e) {
            // When account access is refused, the error is logged and no sync is set up.
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // lock ensures that all instances of the service share one SyncAdapter.
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate runs before onBind, so syncAdapter is set by now.
        return syncAdapter.getSyncAdapterBinder();
    }
}
