package com.galvevia.cleanexpert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

/**
 * Posts the battery's level in percent and its temperature in °C as an BatteryStatus on the event
 * bus each time ACTION_BATTERY_CHANGED arrives; FunctionActivity shows them.
 */
public class BatteryReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // For example, level 45 with scale 50 gives 90; a scale of 0 or less passes the raw level
        // through instead of dividing by zero.
        int percent = scale > 0 ? level * 100 / scale : level;
        // The extra is in tenths of a degree.
        double temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0;
        // BatteryStatus carries the percent as index and the temperature as value.
        EventBus.getInstance().post(new BatteryStatus(percent, temperature));
    }
}
