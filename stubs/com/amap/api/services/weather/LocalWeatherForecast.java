// Stand-in for AMap's city forecast: its forecast days.
package com.amap.api.services.weather;

import java.util.ArrayList;
import java.util.List;

public class LocalWeatherForecast {
    private final List<LocalDayWeatherForecast> days = new ArrayList<>();

    LocalWeatherForecast() {
    }

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
