package com.galvevia.cleanexpert;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.galvevia.cleanexpert.daemon.watch.WatchDogService;

public class SyncAdapter extends AbstractThreadedSyncAdapter{

    public Context context;

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        this.context = context;
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        DeviceUtil.startServiceCompat(context, WatchDogService.class);
    }
}
