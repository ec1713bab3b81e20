/*
 * Loads the current family's devices from the local greenDAO store, split into favourites and
 * non-favourites, and saves a new favourite order. Saving first sends every device's favourite
 * number to the server. Only after the server returns retCode 0 does it write the entities
 * locally, reset the current home's cached device list, and tell the view.
 */
package com.fenlenix.smarthomeapp.page.main.setcommondevice;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetCommonDevicePresenter extends BasePresenter<SetCommonDeviceView> {

    public SetCommonDevicePresenter(SetCommonDeviceView view) {
        super(view);
    }

    public void loadDevices() {
        // detachAll clears the DAO's identity scope, so the queries below build fresh entities
        // instead of returning cached objects that an earlier screen may have changed.
        AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
        // Favourites have favourite > 0 and are ordered by that number. Rows with a non-null Cc
        // are excluded from both queries. Rows with a negative favourite appear in neither list.
        List<Device> list_common = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.Cc.isNull(),
                        DeviceDao.Properties.Favourite.gt(0))
                .orderAsc(DeviceDao.Properties.Favourite)
                .list();
        List<Device> list_other = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder()
                .where(DeviceDao.Properties.Fk_familyId.eq(AppState.getInstance().getLoginInfo().getFamilyId()),
                        DeviceDao.Properties.Cc.isNull(),
                        DeviceDao.Properties.Favourite.eq(0))
                .list();
        view.showCommonDevices(list_common, list_other);
    }

    public void saveCommonDevices(List<Device> list_common, List<Device> list_other) {
        List<Device> save1 = new ArrayList<>();
        if (list_common.size() > 0) {
            for (int i = 0; i < list_common.size(); i++) {
                // Favourites are renumbered 1..n in list order. For three favourites this gives 1,
                // 2, 3, while non-favourites keep the 0 they were loaded with. This changes the
                // entities in place before the request is sent, so a failed save still leaves the
                // new numbers on these objects.
                list_common.get(i).setFavourite(i + 1);
            }
            save1.addAll(list_common);
        }
        if (list_other.size() > 0) {
            save1.addAll(list_other);
        }
        // When both lists are empty nothing is sent, and no toast or callback reaches the view.
        if (save1.size() > 0) {
            final List<Device> save = save1;
            HashMap headers = RequestHeaders.getHeaders();
            try {
                JSONArray array = new JSONArray();
                // The body is a JSON array of objects holding devId and favourite, with one object
                // per device in both lists.
                for (Device device : save) {
                    JSONObject save_json = new JSONObject();
                    save_json.put("devId", device.getDevId());
                    save_json.put("favourite", device.getFavourite());
                    array.put(save_json);
                }
                RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                        array.toString());
                subscribe(apiService.updateFavourite(headers, body),
                        new BaseObserver<BaseResponse>(view) {
                            @Override
                            public void onSuccess(BaseResponse ret) {
                                if (ret != null && ret.getRetCode() == 0) {
                                    // The cache is reset and the rows are written only after the
                                    // server accepts the save, so a rejected save leaves the
                                    // database unchanged.
                                    AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().updateInTx(save);
                                    // The identity scope is cleared again so that later queries
                                    // read the rows just written.
                                    AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                                    SetCommonDevicePresenter.this.view.onSaveSuccess();
                                } else if (ret != null) {
                                    // A server-supplied message is shown when present. Otherwise
                                    // the generic save-failed text is used.
                                    SetCommonDevicePresenter.this.view.showToast(StringUtils.isEmpty(ret.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.tx_save_failed) : ret.getMessage());
                                } else {
                                    SetCommonDevicePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tx_save_failed));
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                SetCommonDevicePresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.tx_save_failed));
                            }
                        });
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON build error ends the save with the same failure toast, and no request is
                // made.
                view.showToast(AppState.getInstance().getActivity().getString(R.string.tx_save_failed));
            }
        }
    }

}
