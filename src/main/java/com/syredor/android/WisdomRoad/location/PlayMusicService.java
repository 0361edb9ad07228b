/*
 * Runs as a foreground service with an ongoing notification while it loops a raw audio clip at one
 * tenth volume. Each start begins playback on a worker thread and schedules a main-thread
 * runnable. Every 10 seconds the runnable flips isRunning, pausing or resuming playback, and then
 * reposts itself. onDestroy removes the queued runnables and stops playback.
 */
package com.syredor.android.WisdomRoad.location;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.syredor.android.WisdomRoad.R;

/**
 * 播放音乐的服务
 */

public class PlayMusicService extends Service {

    private static final String TAG = PlayMusicService.class.getSimpleName();
    /**
     * Created once in onCreate and set to loop, so the clip restarts when it ends until it is
     * paused or stopped.
     */
    private MediaPlayer mMediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.sd);
        mMediaPlayer.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                startPlayMusic();
            }
        }).start();
        // Every start posts another copy of the toggle, and all copies share isRunning.
        // removeCallbacks in onDestroy clears every queued copy.
        handler.postDelayed(runnable, 10000);
        showNoti();
        return START_STICKY;
    }

    /**
     * 开始播放音乐
     */
    private void startPlayMusic() {

        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        } else {
            mMediaPlayer.start();
        }
        // Sets both channels to 0.1 each time playback starts or resumes.
        mMediaPlayer.setVolume(0.1f, 0.1f);
    }

    /**
     * 暂停播放音乐
     */
    private void pausePlayMusic() {

        if (mMediaPlayer != null) {
            mMediaPlayer.pause();
        } else {
            mMediaPlayer.pause();
        }
    }

    /**
     * 停止播放音乐
     */
    private void stopPlayMusic() {

        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * 销毁服务时停止播放
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The toggle callbacks queued on handler are removed, then playback stops.
        handler.removeCallbacks(runnable);
        stopPlayMusic();
    }

    Handler handler = new Handler();
    /**
     * True while playing, so the first tick at 10 s pauses and the tick at 20 s resumes.
     */
    boolean isRunning = true;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (isRunning) {
                isRunning = false;
                pausePlayMusic();
            } else {
                isRunning = true;
                startPlayMusic();
            }
            //10秒后继续执行
            handler.postDelayed(runnable, 10000);
        }
    };


    /**
     * 以前台服务方式运行
     */


    private void showNoti() {

        String id = "2";
        String name = "channel_name_road";
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(NOTIFICATION_SERVICE);
        Notification notification;
        // From Android O a notification needs a channel. Channel "2" is created with its sound
        // cleared, so posting it plays nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(id, name,
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Configure the notification channel.
            mChannel.setSound(null, null);
            notificationManager.createNotificationChannel(mChannel);

            notification = new Notification.Builder(this)
                    .setChannelId(id)
                    .setContentTitle("高速路政正在后台定位")
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .build();
        } else {
            // Before O there are no channels, so priority is set on the compat builder instead.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle("高速路政正在后台定位")
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setSmallIcon(R.mipmap.ic_launcher);

            notification = notificationBuilder.build();
        }


        // The id 111 must be non-zero for startForeground. The ongoing notification keeps the
        // service in the foreground state.
        startForeground(111, notification);

    }


}

/**
 * 间隔十秒  声音:(0.1,0.1)
 */
