package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager;

import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.util.base.BaseView;

import java.util.List;

/**
 * Callbacks from RoomManagerPresenter to the room management page.
 */
public interface RoomManagerView extends BaseView {
   /**
    * 展示数据
    *
    * @param rooms 房间数据
    */
   void showRooms(List<Room> rooms);

   /**
    * 房间添加成功
    *
    * @param room 房间
    */
   void onRoomAdded(Room room);

   /**
    * 房间删除成功
    *
    * @param room 房间
    */
   void onRoomRemoved(Room room);

   /**
    * 房间更新成功
    *
    * @param room 新房间对象
    */
   void onRoomUpdated(Room room);

   /**
    * 当前家庭加载回调
    * @param home 家庭对象
    */
   void onHomeLoaded(Home home);
}
