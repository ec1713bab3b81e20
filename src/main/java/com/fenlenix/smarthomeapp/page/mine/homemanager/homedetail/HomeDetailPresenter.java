/*
 * Drives the home detail screen: it turns a bundled JSON asset into province, city and area lists
 * for a location picker, reads one home from the local database, and sends quit, delete, room-list
 * and update requests through the inherited subscribe and apiService. Each network callback
 * applies its outcome to the greenDAO tables and to the LoginInfo held by AppState before telling
 * the view. Quitting and deleting run the same local cleanup and, when the removed home was the
 * current one, pick a new current home. After the DAO writes, the code calls detachAll on that DAO
 * so that later loads read rows from the database rather than cached entities.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail;

import android.os.Message;

import com.google.gson.Gson;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.GetRoomListResultBean;
import com.fenlenix.smarthomeapp.bean.ProvinceBean;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.AssetReader;
import com.fenlenix.smarthomeapp.common.PrefsUtil;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.dao.HomeJoinUserDao;
import com.fenlenix.smarthomeapp.dao.RoomDao;
import com.fenlenix.smarthomeapp.dao.SceneDao;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.LoginInfo;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeDetailPresenter extends BasePresenter<HomeDetailView> {
    public HomeDetailPresenter(HomeDetailView view) {
        super(view);
    }

    /**
     * Reads province.json through the current activity and reshapes it into lists that follow the
     * province order: cities.get(i) holds the city names of province i, and areas.get(i).get(j)
     * holds the area names of city j in province i. For example, two provinces with three cities
     * and one city give city lists of sizes 3 and 1, and area lists with 3 and 1 inner lists. If
     * parsing fails, the view receives three empty lists.
     */
    public void loadProvinces() {
        String jsonData = AssetReader.readAssetText(AppState.getInstance().getActivity(), "province.json");
        ArrayList<ProvinceBean> provinceBeanList = parseProvinces(jsonData);
        ArrayList<ArrayList<String>> cities = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
        for (int i = 0; i < provinceBeanList.size(); i++) {
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> areaList = new ArrayList<>();
            // Every province must have a non-null city list, and every city a non-null area list,
            // or this loop throws a NullPointerException.
            for (int j = 0; j < provinceBeanList.get(i).getCityList().size(); j++) {
                cityList.add(provinceBeanList.get(i).getCityList().get(j).getName());
                // The area names are copied into a new list, so the picker data does not share a
                // list object with the bean.
                areaList.add(new ArrayList<>(provinceBeanList.get(i).getCityList().get(j).getArea()));
            }
            cities.add(cityList);
            areas.add(areaList);
        }
        view.showProvinces(provinceBeanList, cities, areas);
    }

    /**
     * Parses a JSON array and maps each element to a ProvinceBean by re-serialising it and passing
     * it to Gson. Any exception is caught and the beans parsed so far are returned, so the result
     * can be partial but is never null. For example, an element that is not an object makes
     * optJSONObject return null and the toString call throw. Parsing then stops at that element,
     * and the earlier beans are kept.
     */
    public ArrayList<ProvinceBean> parseProvinces(String jsonData) {
        ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(jsonData);
            Gson gson = new Gson();

            for (int x = 0; x < jsonArray.length(); x++) {
                JSONObject jsonObject = jsonArray.optJSONObject(x);
                ProvinceBean item = gson.fromJson(jsonObject.toString(), ProvinceBean.class);
                provinceBeans.add(item);

            }

        } catch (Exception e) {
            e.printStackTrace();
            return provinceBeans;
        }
        return provinceBeans;
    }

    public void loadHome(String familyId) {
        // The cached entities are dropped first so that load reads the row from the database. If
        // no row matches familyId, the view receives null.
        AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
        Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
        view.showHome(home);
    }

    /**
     * Posts familyId to the quit endpoint. When retCode is 0 it clears this family's local data,
     * may change the current home, and calls onHomeRemoved exactly once. Any other result only
     * shows a toast.
     */
    public void quitHome(String familyId) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        subscribe(apiService.quitHome(headers, params), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String errorMsg) {
                HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_quit_home_failed));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.getRetCode() == 0) {
                    // The home list is reset before the row is deleted, so the getHomeList call
                    // below does not rely on the list held before this delete.
                    AppState.getInstance().getLoginInfo().resetHomeList();
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().deleteByKey(familyId);
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                    // Only the current user's membership row for this family is removed, and rows
                    // for other users stay. A bulk delete that does not detach entities leaves
                    // stale cached objects, which is why detachAll follows each one.
                    AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().queryBuilder().where(HomeJoinUserDao.Properties.UserId.eq(AppState.getInstance().getLoginInfo().getUserId()), HomeJoinUserDao.Properties.FamilyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().detachAll();
                    // Devices, rooms and scenes are matched by their Fk_familyId column, so every
                    // row tied to this family is removed.
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                    AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(RoomDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(SceneDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();

                    // The per-family preference key is the prefix followed by the id, for example
                    // "sceneVersionf1" for family "f1".
                    if (PrefsUtil.contains(AppState.getInstance().getActivity(), "sceneVersion" + familyId)) {
                        PrefsUtil.remove(AppState.getInstance().getActivity(), "sceneVersion" + familyId);
                    }

                    LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
                    // The current family changes only if the removed home was the current one. The
                    // null check comes first, so a missing current id skips this block.
                    if (loginInfo.getFamilyId() != null && loginInfo.getFamilyId().equals(familyId)) {
                        List<Home> homes = loginInfo.getHomeList();
                        if (homes != null && homes.size() > 0) {
                            // Switch the current home to the first one whose user type is not 3
                            for (Home item : homes) {
                                // The first home in list order whose user type is not 3 becomes
                                // current. The LoginInfo table is rewritten as a single row by
                                // deleting all rows and then inserting this one. The view is
                                // notified here because the return skips the call at the end.
                                if (item.getUserType() != 3) {
                                    loginInfo.setFamilyId(item.getFamilyId());
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                                    Message obtain = Message.obtain();
                                    obtain.what = 26;
                                    AppState.getInstance().sendMessage(obtain);
                                    HomeDetailPresenter.this.view.onHomeRemoved();
                                    return;
                                }
                            }
                        }
                        // This is reached when the list is null or empty or every home has user
                        // type 3. The current family is cleared, saved the same way, and the same
                        // message is sent, and control then falls through to onHomeRemoved.
                        loginInfo.setFamilyId(null);
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                        Message obtain = Message.obtain();
                        obtain.what = 26;
                        AppState.getInstance().sendMessage(obtain);

                    }
                    HomeDetailPresenter.this.view.onHomeRemoved();
                } else if (response != null) {
                    // A non-zero retCode shows the server's message, or the default failure text
                    // when that message is empty.
                    HomeDetailPresenter.this.view.showToast(StringUtils.isEmpty(response.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.tips_quit_home_failed) : response.getMessage());
                } else {
                    HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_quit_home_failed));
                }
            }
        });
    }


    /**
     * Works like quitHome against the delete endpoint, with the delete-failed texts. The local
     * cleanup and the choice of a new current home are the same.
     */
    public void deleteHome(String familyId) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", familyId);
        subscribe(apiService.deleteHome(headers, params), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String errorMsg) {
                HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_delete_home_failed));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.getRetCode() == 0) {
                    AppState.getInstance().getLoginInfo().resetHomeList();
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().deleteByKey(familyId);
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                    // Even for a deleted home, only the current user's membership row is removed
                    // here.
                    AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().queryBuilder().where(HomeJoinUserDao.Properties.UserId.eq(AppState.getInstance().getLoginInfo().getUserId()), HomeJoinUserDao.Properties.FamilyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getHomeJoinUserDao().detachAll();
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                    AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(RoomDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().queryBuilder().where(SceneDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                    AppState.getInstance().getApp().getDaoSession().getSceneDao().detachAll();
                    if (PrefsUtil.contains(AppState.getInstance().getActivity(), "sceneVersion" + familyId)) {
                        PrefsUtil.remove(AppState.getInstance().getActivity(), "sceneVersion" + familyId);
                    }


                    LoginInfo loginInfo = AppState.getInstance().getLoginInfo();
                    // The same rule as for quitting applies: the first home in the list whose user
                    // type is not 3 becomes current, and otherwise the current family becomes
                    // null.
                    if (loginInfo.getFamilyId() != null && loginInfo.getFamilyId().equals(familyId)) {
                        List<Home> homes = loginInfo.getHomeList();
                        if (homes != null && homes.size() > 0) {
                            // Switch the current home to the first one whose user type is not 3
                            for (Home item : homes) {
                                if (item.getUserType() != 3) {
                                    loginInfo.setFamilyId(item.getFamilyId());
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                                    AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                                    Message obtain = Message.obtain();
                                    obtain.what = 26;
                                    AppState.getInstance().sendMessage(obtain);
                                    HomeDetailPresenter.this.view.onHomeRemoved();
                                    return;
                                }
                            }
                        }
                        loginInfo.setFamilyId(null);
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().deleteAll();
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().insert(loginInfo);
                        AppState.getInstance().getApp().getDaoSession().getLoginInfoDao().detachAll();
                        Message obtain = Message.obtain();
                        obtain.what = 26;
                        AppState.getInstance().sendMessage(obtain);
                    }
                    HomeDetailPresenter.this.view.onHomeRemoved();
                } else if (response != null) {
                    HomeDetailPresenter.this.view.showToast(StringUtils.isEmpty(response.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.tips_delete_home_failed) : response.getMessage());
                } else {
                    HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_delete_home_failed));
                }
            }
        });
    }

    /**
     * Fetches the family's rooms with the literal page arguments "10000" and "1" and replaces the
     * locally stored rooms with them. Failures, a non-zero retCode and a null list are all
     * ignored, and in those cases the view is not refreshed. On success the call ends by reloading
     * the home through loadHome, which sends it to the view again.
     */
    public void syncRooms(String familyId) {
        HashMap headers = RequestHeaders.getHeaders();
        subscribe(apiService.getRoomList(headers, "10000", "1", familyId), new BaseObserver<GetRoomListResultBean>(view, false) {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onSuccess(GetRoomListResultBean response) {
                if (response != null && response.getRetCode() == 0) {
                    List<Room> roomList = response.getList();
                    if (roomList != null) {
                        for (Room item : roomList) {
                            // The foreign key is set before insertion because the delete and later
                            // queries match rooms by Fk_familyId.
                            item.setFk_familyId(familyId);
                        }
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
                        // All of the family's rooms are deleted before inserting, so rooms missing
                        // from the response disappear. An empty list leaves the family with no
                        // rooms. insertOrReplaceInTx writes the whole list in one transaction.
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().queryBuilder().where(RoomDao.Properties.Fk_familyId.eq(familyId)).buildDelete().executeDeleteWithoutDetachingEntities();
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().insertOrReplaceInTx(roomList);
                        AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                        loadHome(familyId);

                    }

                }
            }
        });
    }


    /**
     * Sends familyId and name, and sends location only when it is non-empty, so an empty location
     * is never sent. The local row is written only after the server returns retCode 0, using the
     * same Home object passed in. That object must carry the key of an existing row for update to
     * match it.
     */
    public void updateHome(Home home) {
        HashMap headers = RequestHeaders.getHeaders();
        HashMap<String, String> params = new HashMap<>();
        params.put("familyId", home.getFamilyId());
        params.put("name", home.getName());
        if (!StringUtils.isEmpty(home.getLocation())) {
            params.put("location", home.getLocation());
        }
        subscribe(apiService.updateHome(headers, params), new BaseObserver<BaseResponse>(view) {
            @Override
            public void onFailure(String errorMsg) {
                HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_modify_home_failed));
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response != null && response.getRetCode() == 0) {
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().update(home);
                    AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
                    // The home list is reset after the row update, so the next getHomeList call
                    // does not rely on the list held before the rename.
                    AppState.getInstance().getLoginInfo().resetHomeList();
                    HomeDetailPresenter.this.view.onHomeUpdated();
                } else if (response != null) {
                    HomeDetailPresenter.this.view.showToast(StringUtils.isEmpty(response.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.tips_modify_home_failed) : response.getMessage());
                } else {
                    HomeDetailPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tips_modify_home_failed));
                }
            }
        });
    }
}
