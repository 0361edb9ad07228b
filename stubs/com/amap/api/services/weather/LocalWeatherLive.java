// Stand-in for AMap's live weather of a city (the stand-in's weather search returns none, so nothing makes one).
package com.amap.api.services.weather;

public class LocalWeatherLive {
    private String reportTime;
    private String weather;
    private String temperature;
    private String windDirection;
    private String windPower;
    private String humidity;

    LocalWeatherLive() {
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }
}
