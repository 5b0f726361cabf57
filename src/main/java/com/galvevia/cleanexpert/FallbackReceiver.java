package com.galvevia.cleanexpert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Restarts the guard service on boot and on connectivity changes.
 */
public class FallbackReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The service class comes from ComponentResolver, so this receiver never names it.
        DeviceUtil.startServiceCompat(context, ComponentResolver.getInstance().serviceClass);
    }
}
