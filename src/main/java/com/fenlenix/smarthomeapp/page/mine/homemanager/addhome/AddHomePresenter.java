/*
 * Presenter for the add-home screen, with two jobs. addHome posts the name and optional location
 * through apiService. When the reply has retCode 0 and a family id, it stores a Home and a
 * HomeJoinUser row locally, resets the login's home list and calls view.onAddSuccess; other
 * replies show an error toast. loadAddressData reads province.json from assets and parses it with
 * Gson. It then flattens the result into the parallel city and area name lists the picker needs
 * and hands all three to view.showAddressData on the calling thread.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.addhome;

import com.google.gson.Gson;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.AddHomeResultBean;
import com.fenlenix.smarthomeapp.bean.HomeOwnerBean;
import com.fenlenix.smarthomeapp.bean.ProvinceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.AssetReader;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.HomeJoinUser;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class AddHomePresenter extends BasePresenter<AddHomeView> {
    public AddHomePresenter(AddHomeView view) {
        super(view);
    }

    /**
     * 添加home
     *
     * @param name     名称
     * @param location 位置
     */
    public void addHome(final String name, final String location) {
        HashMap<String, String> headers = RequestHeaders.getHeaders();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        // A blank location is left out of the request body, so the server receives only the name.
        if (!StringUtils.isBlank(location)) {
            map.put("location", location);
        }
        subscribe(apiService.addHome(headers, map), new BaseObserver<AddHomeResultBean>(view) {
            @Override
            public void onSuccess(AddHomeResultBean data) {
                // retCode 0 means success. A nonzero code shows the server's message, or the
                // generic create-error string when that message is empty. A null reply also shows
                // the generic string.
                if (data != null && data.getRetCode() == 0) {
                    String familyId = data.getFamilyId();
                    // A success with no family id does nothing: no toast and no callback, so the
                    // screen stays open.
                    if (!StringUtils.isEmpty(familyId)) {
                        //保存到数据库
                        Home home = new Home();
                        home.setFamilyId(familyId);
                        home.setName(name);
                        HomeOwnerBean homeOwner = new HomeOwnerBean();
                        // The owner is the logged-in user, built from the current login info.
                        homeOwner.setUserId(AppState.getInstance().getLoginInfo().getUserId());
                        homeOwner.setName(AppState.getInstance().getLoginInfo().getUser().getName());
                        homeOwner.setPhone(AppState.getInstance().getLoginInfo().getPhone());
                        home.setOwner(homeOwner);
                        if (!StringUtils.isBlank(location)) {
                            home.setLocation(location);
                        }
                        AppState.getInstance().getApp().getDaoSession().getHomeDao().insertOrReplace(home);
                        // detachAll drops the DAO's cached entities after the write, so later
                        // queries build fresh objects from the database.
                        AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();

                        HomeJoinUser homeJoinUser = new HomeJoinUser();
                        homeJoinUser.setUserId(AppState.getInstance().getLoginInfo().getUserId());
                        homeJoinUser.setFamilyId(familyId);
                        //更新数据库
                        AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().insertOrReplace(homeJoinUser);
                        AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().detachAll();

                        // Local data is updated before onAddSuccess, which finishes the activity.
                        AppState.getInstance().getLoginInfo().resetHomeList();
                        AddHomePresenter.this.view.onAddSuccess();
                    }
                } else if (data != null) {
                    AddHomePresenter.this.view.showToast(StringUtils.isEmpty(data.getMessage()) ?
                            AppState.getInstance().getActivity().getString(R.string.create_home_error) : data.getMessage());
                } else {
                    AddHomePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.create_home_error));
                }
            }

            @Override
            public void onFailure(String message) {
                // Any transport or observer failure shows the same generic create-error toast.
                AddHomePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.create_home_error));
            }
        });
    }

    public void loadAddressData() {
        // The asset is read and parsed on the calling thread before the view callback.
        ArrayList<ProvinceBean> provinces = parseProvinceJson(AssetReader.readAssetText(AppState.getInstance().getActivity(), "province.json"));
        ArrayList<ArrayList<String>> cityNames = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areaNames = new ArrayList<>();
        for (int i = 0; i < provinces.size(); i++) {
            ArrayList<String> cityNames_ = new ArrayList<>();
            ArrayList<ArrayList<String>> areaNames_ = new ArrayList<>();
            // For each city j, its name goes to cityNames_ at index j and a copy of its area list
            // goes to areaNames_ at the same index, so positions match getCityList. For example, a
            // province with 2 cities of 3 areas each gives a cityNames_ of size 2 and an
            // areaNames_ of two 3-item lists.
            for (int j = 0; j < provinces.get(i).getCityList().size(); j++) {
                cityNames_.add(provinces.get(i).getCityList().get(j).getName());
                areaNames_.add(new ArrayList<>(provinces.get(i).getCityList().get(j).getArea()));
            }
            cityNames.add(cityNames_);
            areaNames.add(areaNames_);
        }
        view.showAddressData(provinces, cityNames, areaNames);
    }

    /**
     * Each element of the JSON array becomes a ProvinceBean. Any exception is printed and the
     * beans parsed so far are returned. Unparseable JSON therefore yields an empty list, and a
     * failure mid-array yields a partial one.
     */
    public ArrayList<ProvinceBean> parseProvinceJson(String json) {
        ArrayList<ProvinceBean> provinces = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();
            for (int i = 0; i < jsonArray.length(); i++) {
                ProvinceBean provinceBean = gson.fromJson(jsonArray.optJSONObject(i).toString(), ProvinceBean.class);
                provinces.add(provinceBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return provinces;
    }
}
