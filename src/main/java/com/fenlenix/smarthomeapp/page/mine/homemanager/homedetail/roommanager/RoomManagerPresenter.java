/*
 * Backs the room management page. loadHome and loadRooms read the family and its rooms from the
 * local greenDAO session and hand them to the view synchronously. addRoom, renameRoom and
 * deleteRoom send JSON requests and, on success, mirror the change into the local database before
 * calling the matching view callback. After each successful edit, the cached room list of the
 * loaded home is reset, and so is that of the login's current home when it is the same family, so
 * the next read re-queries the database. A failure or non-zero retCode shows a toast, using the
 * server message when it is non-empty and a fixed string otherwise.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager;

import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.bean.AddRoomResultBean;
import com.fenlenix.smarthomeapp.dao.DeviceDao;
import com.fenlenix.smarthomeapp.model.Device;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.RequestHeaders;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.util.base.BaseObserver;
import com.fenlenix.smarthomeapp.util.base.BasePresenter;
import com.fenlenix.smarthomeapp.util.base.BaseResponse;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoomManagerPresenter extends BasePresenter<RoomManagerView> {
   public RoomManagerPresenter(RoomManagerView view) {
      super(view);
   }

   /**
    * 加载房间列表信息
    */
   public void loadRooms(String familyId) {
      //从本地数据库获取家庭的房间列表
      Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
      // A missing home or a null room list leaves the view untouched, so the page list stays
      // empty.
      if (home != null) {
         List<Room> rooms = home.getRoomList();
         if (rooms != null) {
            this.view.showRooms(rooms);
         }
      }
   }

   public void loadHome(String familyId) {
      // detachAll clears the DAO's cached entities so that the load below reads the row from the
      // database again instead of returning an instance held in memory.
      AppState.getInstance().getApp().getDaoSession().getHomeDao().detachAll();
      Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
      // Called even when load finds nothing; the view ignores a null home.
      this.view.onHomeLoaded(home);
   }

   /**
    * 添加房间到服务器端
    *
    * @param room     房间名称
    * @param familyId 家庭Id号
    */
   public void addRoom(final String room, final String familyId) {
      HashMap<String, String> headers = RequestHeaders.getHeaders();
      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("room", room);
         jsonObject.put("familyId", familyId);
         // The body is a JSON object such as {"room":"Kitchen","familyId":"f1"}.
         RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
         subscribe(apiService.addRoom(headers, requestBody), new BaseObserver<AddRoomResultBean>(this.view) {
            @Override
            public void onFailure(String msg) {
               RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.add_room_fail));
            }

            @Override
            public void onSuccess(AddRoomResultBean result) {
               // retCode 0 marks success; anything else falls to the toast branches below.
               if (result != null && result.getRetCode() == 0) {
                  final String placeId = result.getPlaceId();
                  // The server-assigned placeId becomes the local key; when it is empty, nothing
                  // is saved and no view callback fires.
                  if (!StringUtils.isEmpty(placeId)) {
                     //创建房间基本信息（同步到本地，便于查询）
                     Room r = new Room();
                     r.setPlaceId(placeId);
                     r.setRoom(room);
                     r.setFk_familyId(familyId);
                     // Resetting the loaded home's cached room list makes its next getRoomList
                     // read the database, which will then include the row inserted below.
                     Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
                     if (home != null) {
                        //刷新房间列表
                        home.resetRoomList();
                     }
                     // The current home in the login info is a separate object, so its cache is
                     // reset separately when it belongs to the same family.
                     if (AppState.getInstance().getLoginInfo().getCurrentHome().getFamilyId().equals(familyId)) {
                        AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
                     }

                     // insertOrReplace overwrites a row that already has this key instead of
                     // failing on a duplicate.
                     AppState.getInstance().getApp().getDaoSession().getRoomDao().insertOrReplace(r);
                     AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                     //房间添加成功
                     RoomManagerPresenter.this.view.onRoomAdded(r);
                  }
               } else if (result != null) {
                  RoomManagerPresenter.this.view.showToast(StringUtils.isEmpty(result.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.add_room_fail) : result.getMessage());
               } else {
                  RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.add_room_fail));
               }
            }
         });
      } catch (JSONException e) {
         e.printStackTrace();
         // A JSON failure is reported like a request failure, and no request is sent.
         this.view.showToast(AppState.getInstance().getActivity().getString(R.string.add_room_fail));
      }
   }

   /**
    * 重命名房间
    *
    * @param room    房间对象
    * @param newName 新名称
    */
   public void renameRoom(final Room room, final String newName, final String familyId) {
      HashMap<String, String> headers = RequestHeaders.getHeaders();

      try {
         JSONObject jsonObject = new JSONObject();
         jsonObject.put("room", newName);
         // The rename is addressed by placeId; only the new name travels with it.
         jsonObject.put("placeId", room.getPlaceId());
         RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
         subscribe(apiService.updateRoom(headers, requestBody), new BaseObserver<BaseResponse>(this.view) {
            @Override
            public void onFailure(String msg) {
               RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.room_update_fail));
            }

            @Override
            public void onSuccess(BaseResponse result) {
               // The name is set on the caller's Room only after the server accepts it, so a
               // failed rename leaves the list showing the old name.
               if (result != null && result.getRetCode() == 0) {
                  //重命名成功
                  room.setRoom(newName);
                  //刷新房间列表
                  Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
                  if (home != null) {
                     //刷新房间列表
                     home.resetRoomList();
                  }
                  if (AppState.getInstance().getLoginInfo().getCurrentHome().getFamilyId().equals(familyId)) {
                     AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
                  }
                  // Persists the new name so that later database reads match the list.
                  AppState.getInstance().getApp().getDaoSession().getRoomDao().update(room);
                  AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
                  // The same Room object goes back to the view, which redraws its row without
                  // replacing the element.
                  RoomManagerPresenter.this.view.onRoomUpdated(room);
               } else if (result != null) {
                  RoomManagerPresenter.this.view.showToast(StringUtils.isEmpty(result.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.room_update_fail) : result.getMessage());
               } else {
                  RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.room_update_fail));
               }
            }
         });
      } catch (JSONException e) {
         e.printStackTrace();
         this.view.showToast(AppState.getInstance().getActivity().getString(R.string.room_update_fail));
      }
   }

   /**
    * 删除房间
    *
    * @param room 房间对象
    */
   public void deleteRoom(final Room room, final String familyId) {
      HashMap<String, String> headers = RequestHeaders.getHeaders();
      JSONArray jsonArray = new JSONArray();
      // The body is a one-element JSON array of placeIds, for example ["p1"];
      // JSONArray.put(Object) throws no checked exception, so no catch is needed here.
      jsonArray.put(room.getPlaceId());
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonArray.toString());
      subscribe(apiService.deleteRooms(headers, requestBody), new BaseObserver<BaseResponse>(this.view) {
         @Override
         public void onFailure(String msg) {
            RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.room_delete_fail));
         }

         @Override
         public void onSuccess(BaseResponse result) {
            if (result != null && result.getRetCode() == 0) {
               //删除成功
               //刷新房间列表
               Home home = AppState.getInstance().getApp().getDaoSession().getHomeDao().load(familyId);
               if (home != null) {
                  //刷新房间列表
                  home.resetRoomList();
               }
               if (AppState.getInstance().getLoginInfo().getCurrentHome().getFamilyId().equals(familyId)) {
                  AppState.getInstance().getLoginInfo().getCurrentHome().resetRoomList();
               }
               // The room row is removed locally only after the server confirms the delete.
               AppState.getInstance().getApp().getDaoSession().getRoomDao().delete(room);
               AppState.getInstance().getApp().getDaoSession().getRoomDao().detachAll();
               //说明房间下面有设备，则需要修改设备数据
               List<Device> devices = AppState.getInstance().getApp().getDaoSession().getDeviceDao().queryBuilder().where(DeviceDao.Properties.PlaceId.eq(room.getPlaceId())).list();
               if (devices != null && devices.size() > 0) {
                  for (Device d : devices) {
                     if (d != null) {
                        // A null placeId detaches the device from the room without deleting the
                        // device.
                        d.setPlaceId(null);
                     }
                  }
                  //将数据更新到数据库中
                  AppState.getInstance().getApp().getDaoSession().getDeviceDao().updateInTx(devices);
                  AppState.getInstance().getApp().getDaoSession().getDeviceDao().detachAll();
                  // Device lists are reset only when some device was moved; a room with no devices
                  // changes only the room lists.
                  if (home != null) {
                     //刷新设备列表
                     home.resetDeviceList();
                  }
                  if (AppState.getInstance().getLoginInfo().getCurrentHome().getFamilyId().equals(familyId)) {
                     AppState.getInstance().getLoginInfo().getCurrentHome().resetDeviceList();
                  }
               }
               // The view removes the row whose placeId matches this room.
               RoomManagerPresenter.this.view.onRoomRemoved(room);
            } else if (result != null) {
               RoomManagerPresenter.this.view.showToast(StringUtils.isEmpty(result.getMessage()) ? AppState.getInstance().getActivity().getString(R.string.room_delete_fail) : result.getMessage());
            } else {
               RoomManagerPresenter.this.view.showToast(AppState.getInstance().getActivity().getString(R.string.room_delete_fail));
            }
         }
      });
   }
}
