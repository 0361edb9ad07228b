// Stand-in for AMap's live-weather result: the live weather (none from the stand-in).
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {
    LocalWeatherLiveResult() {
    }

    public LocalWeatherLive getLiveResult() {
        return null;
    }
}
