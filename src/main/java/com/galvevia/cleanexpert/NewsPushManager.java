/*
 * Pushes a news notification twice a day. Once the time tick receiver is registered, it starts a
 * one-item news request at 10:00 and 20:00. PushAdListener takes the first item returned and
 * stores it in the BaiduCpuDataManager singleton. It then builds a custom notification showing the
 * current time and that item's title. Tapping the notification sends a broadcast to NewsReceiver.
 * Usage events are reported both when a request is answered and when a notification is shown.
 */
package com.galvevia.cleanexpert;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.baidu.mobads.sdk.api.CPUAdRequest;
import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.baidu.mobads.sdk.api.NativeCPUManager;
import com.galvevia.cleanexpert.receiver.NewsReceiver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NewsPushManager {

    /**
     * The application context is kept rather than the one passed in, so this long-lived manager
     * does not hold an Activity alive.
     */
    public Context context;
    public static NewsPushManager instance;
    public NewsPushManager(Context context) {
        this.context = context.getApplicationContext();
    }


    /**
     * Receives the answer to one request started by the time tick receiver. As an inner class it
     * reads the outer manager's context.
     */
    public class PushAdListener implements NativeCPUManager.CPUAdListener {

        @Override
        public void onAdLoaded(List<IBasicCPUData> list) {
            // Reported on every load, even an empty one, and on errors as well. Event 900003
            // therefore counts answered requests, while 900004 counts notifications actually
            // shown.
            DeviceUtil.reportEventById(900003,"客户端PUSH资讯通知次数");
            // 若列表不为空，获取第一条广告数据
            if (!list.isEmpty()) {
                // Only the first item is used, matching the page size of one set on the request.
                IBasicCPUData purData = list.get(0);
                // showNotification reads the item back from this singleton rather than taking it
                // as a parameter.
                BaiduCpuDataManager.getInstance().cpuData = purData;
                //将广告数据展示到通知栏
                showNotification();
            }
        }

        /**
         * Builds and posts the notification from the stored item, using a custom view with the
         * time and title and a click that broadcasts to NewsReceiver.
         */
        private void showNotification() {
            //展示定时广告推送
            reportPushNewsAd();
            final NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(),R.layout.notification_news_view);
            //系统时钟
            String eDate = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
            remoteViews.setTextViewText(R.id.tv_time,eDate);
            //广告信息
            IBasicCPUData currentCpuData = BaiduCpuDataManager.getInstance().cpuData;
            // Shows the literal text null when no item is stored.
            remoteViews.setTextViewText(R.id.tv_content, currentCpuData != null ? currentCpuData.getTitle() : "null");
            //通知构造
            final NotificationCompat.Builder notification;
            // Notification channels exist only from Android O. Creating a channel again with the
            // same id is accepted by the system and keeps the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // 重要性
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                NotificationChannel notificationChannel = new NotificationChannel("notify_push", context.getString(R.string.app_name), importance);
                notificationChannel.enableLights(false);//关闭指示灯
                notificationChannel.enableVibration(false);//关闭震动
                notificationChannel.setVibrationPattern(new long[]{0});//设置震动模式
                notificationChannel.setSound(null,null);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);//设置在锁屏界面上显示通知
                notificationChannel.setLightColor(Color.BLUE);//设置指示灯颜色
                notificationManager.createNotificationChannel(notificationChannel);

                // The builder's channel id must match the channel created above; on O and later a
                // notification with an unknown channel is not shown.
                notification = new NotificationCompat.Builder(context, "notify_push")
                        .setSmallIcon(R.mipmap.galvevia)
                        .setCustomContentView(remoteViews)
                        .setWhen(System.currentTimeMillis());

                // The click targets a broadcast receiver, not an activity, and the action is the
                // package name followed by .push.
                Intent intent = new Intent(context, NewsReceiver.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(context.getPackageName() + ".push");
                // Request code 1525 with FLAG_UPDATE_CURRENT means every push reuses and updates
                // the same PendingIntent instead of creating a new one.
                final PendingIntent pi = PendingIntent.getBroadcast(context, 1525, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                //设置点击通知时的响应事件
                notification.setContentIntent(pi)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOngoing(true)
                        .setChannelId(notificationChannel.getId());
            }else {
                // Before O the channel id passed to the builder is ignored. The notification gets
                // the same custom view and click broadcast as the O branch.
                notification = new NotificationCompat.Builder(context, "notify_push")
                        .setWhen(System.currentTimeMillis())
                        .setSmallIcon(R.mipmap.galvevia);
                Intent intent = new Intent(context, NewsReceiver.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(context.getPackageName() + ".push");
                final PendingIntent pi = PendingIntent.getBroadcast(context, 1525, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                //设置点击通知时的响应事件
                notification.setContentIntent(pi)
                .setCustomContentView(remoteViews)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setOngoing(true);
            }
            // The fixed id 10006 makes each new push replace the previous one instead of stacking.
            // Ongoing stops the user swiping it away, while auto-cancel removes it when tapped.
            notificationManager.notify(10006,notification.setAutoCancel(true).build());
        }

        /**
         * 展示推送资讯广告
         */
        private void reportPushNewsAd() {
            DeviceUtil.reportEventById(900004,"显示客户端PUSH的资讯通知次数");
        }

        @Override
        public void onAdError(String s, int i) {
            // An error shows nothing and only bumps the request counter.
            DeviceUtil.reportEventById(900003,"客户端PUSH资讯通知次数");
        }

        @Override
        public void onAdStatusChanged(String s) {

        }

        @Override
        public void onDisLikeAdClick(int i, String s) {

        }

        @Override
        public void onVideoDownloadFailed() {

        }

        @Override
        public void onVideoDownloadSuccess() {

        }
    }

    /**
     * System time ticks arrive once a minute, and this receiver turns only the 10:00 and 20:00
     * ticks into a news request.
     */
    public BroadcastReceiver timeTickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                // The hour is checked first, then the minute. At 20:00 both pass, while at 20:01
                // the minute check fails. A tick delivered after the minute has passed therefore
                // misses that slot.
                if (hour == 10 || hour == 20){
                    int minute = Calendar.getInstance().get(Calendar.MINUTE);
                    if (minute == 0){
                        // A new manager is created for each request, and its listener handles the
                        // result asynchronously.
                        NativeCPUManager nativeCPUManager = new NativeCPUManager(NewsPushManager.this.context,"YOUR_BAIDU_APP_ID",new PushAdListener());
                        //设置一次最多请求条目数
                        nativeCPUManager.setPageSize(1);
                        //设置额外请求条件
                        CPUAdRequest cpuAdRequest = new CPUAdRequest.Builder()
                                .setDownloadAppConfirmPolicy(1)
                                .build();
                        nativeCPUManager.setRequestParameter(cpuAdRequest);
                        nativeCPUManager.loadAd(1,1081,false);
                    }
                }
            }
        }
    };

}
