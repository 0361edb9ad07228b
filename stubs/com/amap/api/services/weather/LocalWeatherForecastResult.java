// Stand-in for AMap's forecast result: a forecast with no days (the stand-in has no weather).
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {
    private final LocalWeatherForecast forecast = new LocalWeatherForecast();

    LocalWeatherForecastResult() {
    }

    public LocalWeatherForecast getForecastResult() {
        return forecast;
    }
}
