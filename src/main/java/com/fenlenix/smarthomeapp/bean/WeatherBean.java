/*
 * Holds weather fields for a location as raw strings and turns them into display text. Each
 * formatting getter puts in "--" when its data is missing, so the display never shows a blank.
 */
package com.fenlenix.smarthomeapp.bean;

import com.fenlenix.smarthomeapp.common.StringUtils;

public class WeatherBean {

    private String province = "";
    private String city = "";
    private String district = "";
    //当日天气
    private String weather = "";
    //当前温度
    private String temperature = "";
    //风向
    private String winddirection = "";
    //风力
    private String windpower = "";
    //空气湿度
    private String humidity = "";

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    /**
     * An empty value gives "--". Otherwise the result is "湿度" (humidity), then the value, then
     * "%", so "60" gives "湿度60%".
     */
    public String getHumidity() {
        return StringUtils.isEmpty(this.humidity) ? "--" : "湿度" + this.humidity + "%";
    }

    /**
     * Joins the non-empty parts in province, city, district order, with a space after province and
     * after city. Province "A", an empty city and district "C" give "A C". Province "A" alone
     * gives "A " with a trailing space. If every part is empty, the result is "--".
     */
    public String getLocation() {
        String location = (StringUtils.isEmpty(this.province) ? "" : this.province + " ")
                + (StringUtils.isEmpty(this.city) ? "" : this.city + " ")
                + (StringUtils.isEmpty(this.district) ? "" : this.district);
        return StringUtils.isEmpty(location) ? "--" : location;
    }

    public String getProvince() {
        return province;
    }

    /**
     * Always appends "℃", so a missing temperature shows as "--℃" rather than plain "--". For
     * example, "25" gives "25℃".
     */
    public String getTemperature() {
        return (StringUtils.isEmpty(this.temperature) ? "--" : this.temperature) + "℃";
    }

    public String getWeather() {
        return weather;
    }

    /**
     * Direction is suffixed with "风" (wind) and power with "级" (grade), so "北" and "3" give
     * "北风3级". Either part may be missing on its own, and if both are missing the result is "--".
     */
    public String getWind() {
        String wind = (StringUtils.isEmpty(this.winddirection) ? "" : this.winddirection + "风")
                + (StringUtils.isEmpty(this.windpower) ? "" : this.windpower + "级");
        return StringUtils.isEmpty(wind) ? "--" : wind;
    }

    public String getWinddirection() {
        return winddirection;
    }

    public String getWindpower() {
        return windpower;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setWinddirection(String winddirection) {
        this.winddirection = winddirection;
    }

    public void setWindpower(String windpower) {
        this.windpower = windpower;
    }
}
