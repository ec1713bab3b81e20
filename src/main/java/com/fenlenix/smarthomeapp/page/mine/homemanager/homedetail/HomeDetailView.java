/*
 * Callbacks the presenter uses to report results to the home detail screen: the location picker
 * lists, one loaded home, and completion of removing or updating a home.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail;

import com.fenlenix.smarthomeapp.bean.ProvinceBean;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface HomeDetailView extends BaseView {
    void showProvinces(List<ProvinceBean> provinceBeanList, ArrayList<ArrayList<String>> cities, ArrayList<ArrayList<ArrayList<String>>> areas);

    void onHomeRemoved();

    void onHomeUpdated();

    void showHome(Home home);
}
