/*
 * A province for a picker dialog. It holds a province name and a list of cities, and each city
 * holds its own name and a list of area name strings. Through IPickerViewData, the picker shows
 * the province name.
 */
package com.fenlenix.smarthomeapp.bean;

import com.contrarywind.interfaces.IPickerViewData;

import com.fenlenix.smarthomeapp.common.StringUtils;

import java.util.List;

public class ProvinceBean implements IPickerViewData {

    private String name = "";
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    /**
     * Returns "" whenever StringUtils.isEmpty reports the name as empty, so the picker always gets
     * a string.
     */
    @Override
    public String getPickerViewText() {
        return StringUtils.isEmpty(this.name) ? "" : this.name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    /**
     * City entry nested under a province. Its name has no "" default, so getName supplies the
     * fallback. Its area list stays null until it is set.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return StringUtils.isEmpty(this.name) ? "" : this.name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
