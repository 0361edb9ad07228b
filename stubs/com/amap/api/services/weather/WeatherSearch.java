// Stand-in for AMap's weather search (a web service the stand-in can't reach): answers through the listener,
// on the main thread, with an empty result and the network-error code.
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WeatherSearch {
    /** AMap's client error code for a failed network request. */
    static final int CODE_NETWORK_ERROR = 1802;

    public interface OnWeatherSearchListener {
        void onWeatherLiveSearched(LocalWeatherLiveResult result, int errorCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int errorCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener listener;
    private WeatherSearchQuery query;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery q = query;
        handler.post(() -> {
            if (listener == null || q == null) {
                return;
            }
            if (q.getType() == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
                listener.onWeatherForecastSearched(new LocalWeatherForecastResult(), CODE_NETWORK_ERROR);
            } else {
                listener.onWeatherLiveSearched(new LocalWeatherLiveResult(), CODE_NETWORK_ERROR);
            }
        });
    }
}
