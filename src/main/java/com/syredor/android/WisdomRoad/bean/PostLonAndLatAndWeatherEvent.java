/*
 * Bundles five Strings: city, wind, weather, temp and windPower. The constructor sets all five at
 * once, and each can be replaced later through its setter. Because the constructor's parameter
 * order differs from the order of the fields, callers must follow the parameter list rather than
 * the field layout.
 */
package com.syredor.android.WisdomRoad.bean;

public class PostLonAndLatAndWeatherEvent {
    private String city;
  private String wind;
  private String weather;
  private String temp;
  private String windPower;

    /**
     * Parameters arrive as city, weather, temp, wind, windPower, not in field order: new
     * PostLonAndLatAndWeatherEvent("A", "Sunny", "20", "N", "3") sets weather to "Sunny", temp to
     * "20", wind to "N" and windPower to "3". Swapping temp and wind at the call site compiles
     * without error, since all five are Strings.
     */
    public PostLonAndLatAndWeatherEvent(String city, String weather,String temp,String wind,String windPower) {
        this.city = city;
        this.weather = weather;
        this.wind = wind;
        this.temp = temp;
        this.windPower = windPower;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public String getWindPower() {
        return windPower;
    }

    public void setWindPower(String windPower) {
        this.windPower = windPower;
    }
}
