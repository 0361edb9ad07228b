// Stand-in for AMap's weather query: a city and live or forecast weather.
package com.amap.api.services.weather;

public class WeatherSearchQuery {
    public static final int WEATHER_TYPE_LIVE = 1;
    public static final int WEATHER_TYPE_FORECAST = 2;

    private final int type;

    public WeatherSearchQuery(String city, int type) {
        // The city is dropped here, while AMap's query keeps it.
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
