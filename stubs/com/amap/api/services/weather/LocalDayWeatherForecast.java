// Stand-in for AMap's one forecast day (the stand-in's weather search returns none, so nothing makes one).
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {
    private String date;
    private String week;
    private String dayWeather;
    private String dayTemp;
    private String nightTemp;
    private String dayWindDirection;
    private String dayWindPower;

    LocalDayWeatherForecast() {
    }

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }

    public String getDayWindDirection() {
        return dayWindDirection;
    }

    public String getDayWindPower() {
        return dayWindPower;
    }
}
