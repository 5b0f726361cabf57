package com.galvevia.cleanexpert;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.galvevia.cleanexpert.ui.function.FunctionActivity;
import com.galvevia.cleanexpert.ui.function.FunctionResultNewActivity;

import java.util.Random;

/**
 * The resident notification bar: it recommends one function (the notify type) and has shortcuts
 * to the junk clean, the booster, the battery saver and the cool-down. Every launch carries
 * key_is_open_for_notifiy. Each time it shows it stores notify_show_time, and NotifyScheduler
 * shows it again 30 minutes later.
 */
public class NotificationHelper {

    /**
     * A fixed id, so each show replaces the one notification rather than adding another.
     */
    public static final int NOTIFICATION_ID = 10001;
    public static final String CHANNEL_ID = "notify_bar";
    /** The functions the notification can recommend, with their titles. */
    public static final FunctionType[] NOTIFY_TYPES = {FunctionType.PHONE_BOOSTER, FunctionType.BATTERY, FunctionType.COOL_DOWN};
    /**
     * Must stay parallel to NOTIFY_TYPES: same order and length, indexed by notifyType.
     */
    public static final int[] NOTIFY_TITLES = {R.string.function_phone_booster, R.string.function_battery, R.string.function_cool_down};

    public static NotificationHelper instance;
    public final Context context;
    /**
     * Starts at 0, the booster, until randomizeNotifyType runs.
     */
    public int notifyType;

    /**
     * Only the application context is kept, so the singleton never holds an activity.
     */
    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; later contexts are ignored.
     */
    public static NotificationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                if (instance == null) {
                    instance = new NotificationHelper(context);
                }
            }
        }
        return instance;
    }

    /** Picks the function the next notification recommends. */
    public void randomizeNotifyType() {
        // A new Random each call; the same type may come up twice in a row.
        notifyType = new Random().nextInt(NOTIFY_TYPES.length);
    }

    public void showRandomNotification() {
        randomizeNotifyType();
        showNotification();
    }

    /**
     * Shows the notification unless the notification-bar setting is off.
     */
    public void showNotification() {
        // A missing setting counts as on.
        if (!DeviceUtil.getBooleanPref("KEY_NOTIFICATION", true)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this on every show does no harm, since creating an existing channel changes
            // nothing. LOW importance shows the notification without sound.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notify_channel), NotificationManager.IMPORTANCE_LOW));
        }
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_shortcuts);
        views.setTextViewText(R.id.notify_title, context.getString(NOTIFY_TITLES[notifyType]));
        Intent main = new Intent(context, MainActivity.class);
        // Distinct request codes 0 to 4 keep these PendingIntents apart; extras alone do not, so
        // with FLAG_UPDATE_CURRENT they would overwrite each other.
        views.setOnClickPendingIntent(R.id.notify_clean, pendingIntent(1, main));
        views.setOnClickPendingIntent(R.id.notify_boost, pendingIntent(2, functionIntent(FunctionType.PHONE_BOOSTER)));
        views.setOnClickPendingIntent(R.id.notify_battery, pendingIntent(3, functionIntent(FunctionType.BATTERY)));
        views.setOnClickPendingIntent(R.id.notify_cool, pendingIntent(4, functionIntent(FunctionType.COOL_DOWN)));
        // Ongoing keeps it from being swiped away; only-alert-once keeps repeated shows silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify_small)
                .setCustomContentView(views)
                .setContentIntent(pendingIntent(0, functionIntent(NOTIFY_TYPES[notifyType])))
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        manager.notify(NOTIFICATION_ID, builder.build());
        // Stored after notify, so the time marks a completed show.
        DeviceUtil.putLongPref("notify_show_time", System.currentTimeMillis());
        NotifyScheduler.getInstance(context).scheduleNotification();
    }

    /**
     * The function page while a clean may run, else its result page (as the home screen opens
     * them).
     */
    public Intent functionIntent(FunctionType type) {
        Intent intent;
        // Uses the same check, with false, as the home screen does.
        if (CleanStatsManager.getInstance().canTriggerClean(type, false)) {
            intent = new Intent(context, FunctionActivity.class);
            intent.putExtra("key_function_page_type", type);
        } else {
            intent = new Intent(context, FunctionResultNewActivity.class);
            intent.putExtra("key_function_result_type", type);
        }
        return intent;
    }

    public PendingIntent pendingIntent(int requestCode, Intent intent) {
        intent.putExtra("key_is_open_for_notifiy", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_IMMUTABLE keeps the intent from being changed once sent; it is required on newer
        // Android versions.
        return PendingIntent.getActivity(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
