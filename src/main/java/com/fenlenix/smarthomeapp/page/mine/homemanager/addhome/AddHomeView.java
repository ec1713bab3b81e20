package com.fenlenix.smarthomeapp.page.mine.homemanager.addhome;

import com.fenlenix.smarthomeapp.bean.ProvinceBean;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface AddHomeView extends BaseView {
    /**
     * 地址数据可以显示
     * @param provinces 省
     * @param cityNames 市
     * @param areaNames 县/区
     */
    void showAddressData(List<ProvinceBean> provinces, ArrayList<ArrayList<String>> cityNames, ArrayList<ArrayList<ArrayList<String>>> areaNames);

    /**
     * 添加home成功回调
     */
    void onAddSuccess();
}
