package com.syredor.android.WisdomRoad.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;

import com.syredor.android.WisdomRoad.bean.PostTimeEvent;

import java.util.Locale;

import de.greenrobot.event.EventBus;

/**
 * Times the way to an event being confirmed: started when the user sets out, stopped on arrival. While it
 * runs it posts the time on the way ("HH:mm:ss") once a second for the confirm screen's timer.
 */
public class TimeToArriveService extends Service {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long startTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // elapsedRealtime ignores wall-clock changes and counts deep sleep. For example, 3725
            // s is shown as "01:02:05".
            long s = (SystemClock.elapsedRealtime() - startTime) / 1000;
            EventBus.getDefault().post(new PostTimeEvent(
                    String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate runs once per instance, so further startService calls do not reset the timer.
        // Only stopping and starting again restarts it from zero.
        startTime = SystemClock.elapsedRealtime();
        handler.post(tick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the ticks would go on posting after the service stops.
        handler.removeCallbacks(tick);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
