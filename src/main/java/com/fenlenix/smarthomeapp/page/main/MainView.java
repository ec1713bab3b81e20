/*
 * Declares the callbacks a main-page view implements: weather and home-list display, home
 * switching or the lack of a family, scene and device reloads, and refresh and loading indicators.
 */
package com.fenlenix.smarthomeapp.page.main;

import com.fenlenix.smarthomeapp.bean.WeatherBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

public interface MainView extends BaseView {
    void loadWeather();

    void showHomeList();

    void showWeather(WeatherBean weatherBean);

    void onHomeSwitched();

    void onNoFamily();

    void refreshDeviceList();

    void onDeviceStatusUpdated();

    void onRefreshDone();

    void setRefreshing(boolean refreshing);

    void refreshAll();

    void selectScene(String sceneId);

    void loadScenes();

    void loadDevices();

    void setLoading(boolean loading);
}
