package com.syredor.android.WisdomRoad.receiver;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.syredor.android.WisdomRoad.utils.GetWeatherUtil;

/**
 * Keeps the app's position (GetWeatherUtil's longitude, latitude, city and address, and the weather that
 * follows a fix) current while it runs: a fix at once, then one a minute.
 */
public class LocationService extends Service {
    private static final long INTERVAL = 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            GetWeatherUtil.initLocation();
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first means repeated starts keep one loop instead of stacking them into several
        // fixes a minute.
        handler.removeCallbacks(locate);
        // The first fix is posted rather than run, so initLocation always runs on the main looper.
        handler.post(locate);
        // After a kill the system recreates the service with a null intent; the intent is not
        // read, so this does not matter.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(locate);
        // The client is null when initLocation never ran.
        if (GetWeatherUtil.mLocationClient != null) {
            GetWeatherUtil.mLocationClient.stopLocation();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
