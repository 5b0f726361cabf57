package com.galvevia.cleanexpert.daemon.watch;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.galvevia.cleanexpert.MusicStartTask;
import com.galvevia.cleanexpert.R;

/**
 * Loops a silent track so the system treats the process as playing media and keeps it.
 */
public class PlayMusicService extends Service {

    public MediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        player = MediaPlayer.create(this, R.raw.silent);
        if (player != null) {
            player.setVolume(0f, 0f);
            player.setLooping(true);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(WatchDogService.NOTIFICATION_ID + 2, WatchDogService.foregroundNotification(this));
        if (player != null && !player.isPlaying()) {
            new Thread(new MusicStartTask(this)).start();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
