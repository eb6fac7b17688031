/*
 * Plays one bundled audio resource as a started service. onCreate prepares a non-looping player,
 * each start command plays it, and onDestroy stops and releases it. onBind returns null, so
 * clients cannot bind to the service.
 */
package com.lorvevel.memoneet.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.lorvevel.memoneet.R;

public class BackgroundSoundService extends Service {

    public MediaPlayer mediaPlayer;

    public BackgroundSoundService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mediaPlayer.start();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mediaPlayer = MediaPlayer.create(this, R.raw.pirates_of_caribbean);
        mediaPlayer.setLooping(false);
        mediaPlayer.setVolume(100,100);
    }

    @Override
    public void onDestroy() {
        mediaPlayer.stop();
        mediaPlayer.release();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLowMemory() {
    }
}
