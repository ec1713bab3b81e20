/*
 * Shows and edits the rooms of one family. onCreate reads the family id from the intent extras,
 * has the presenter load the family record and its stored rooms, and wires the action bar and the
 * list to dialogs that add, rename or delete rooms. Edits are allowed only when the loaded home's
 * user type is 1; any other user gets a no-permission toast. The presenter calls back into
 * showRooms, onRoomAdded, onRoomRemoved and onRoomUpdated, which keep the rooms list and its
 * adapter in step and post a numbered message through AppState when the edited family is the
 * logged-in one.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;
import com.fenlenix.smarthomeapp.R;
import com.fenlenix.smarthomeapp.adapter.RoomSelectAdapter;
import com.fenlenix.smarthomeapp.model.Home;
import com.fenlenix.smarthomeapp.model.Room;
import com.fenlenix.smarthomeapp.common.AppState;
import com.fenlenix.smarthomeapp.common.StringUtils;
import com.fenlenix.smarthomeapp.swipe.SwipeBuilder;
import com.fenlenix.smarthomeapp.util.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * 房间管理 页面
 */
public class RoomManagerActivity extends BaseActivity<RoomManagerPresenter> implements RoomManagerView {
   @BindView(R.id.action_bar)
   ActionBarCommon actionBarCommon;
   @BindView(R.id.rv_room_manager)
   RecyclerView rvRoomManager;

   /**
    * Same list passed to the adapter; each change made here is followed by a notify call on the
    * adapter.
    */
   private List<Room> rooms;
   private RoomSelectAdapter adapter;

   /**
    * 家庭id号
    */
   private String familyId;

   /**
    * Stays null until onHomeLoaded receives a non-null home, and while it is null every edit
    * action is refused.
    */
   private Home home;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_room_manager;
   }

   @Override
   protected RoomManagerPresenter createPresenter() {
      return new RoomManagerPresenter(this);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Intent intent = getIntent();
      // Without extras there is no family to manage, so the page shows a toast and closes.
      if (intent.getExtras() != null) {
         this.familyId = intent.getExtras().getString("familyId");
         // loadHome must run before initRecyclerView: it sets home synchronously through
         // onHomeLoaded, and initRecyclerView reads home to decide on swipe deletion.
         presenter.loadHome(this.familyId);
         initRecyclerView();
         bindListeners();
         // loadRooms comes after initRecyclerView because showRooms clears and refills the list
         // created there; run earlier, rooms would still be null.
         presenter.loadRooms(this.familyId);
      } else {
         showToast(getString(R.string.get_family_id_fail));
         finish();
      }
   }

   /**
    * 初始化列表控件
    */
   private void initRecyclerView() {
      this.rooms = new ArrayList<>();
      this.adapter = new RoomSelectAdapter(this.rooms, context);
      rvRoomManager.setLayoutManager(new LinearLayoutManager(context));
      rvRoomManager.setAdapter(adapter);
      // Only user type 1 gets the swipe setup, and the check runs once, so a home that was not
      // loaded by now leaves it off for the page's lifetime.
      if (this.home != null && this.home.getUserType() == 1) {
         //设置侧滑删除
         SwipeBuilder.create(rvRoomManager).setSwipeType(2);
      }
   }

   /**
    * 绑定监听器
    */
   private void bindListeners() {
      //ActionBar右侧按钮点击事件
      actionBarCommon.setOnRightIconClickListener(v -> {
         // The permission check runs on every click, so it uses the home held at click time.
         if (this.home != null && this.home.getUserType() == 1) {
            new XPopup.Builder(context).o(true)
                  .k(getString(R.string.title_tips), getString(R.string.please_input_room_name), (room) -> {
                     // Blank names are rejected here and never reach the presenter or the server.
                     if (!StringUtils.isBlank(room)) {
                        this.presenter.addRoom(room, familyId);
                     } else {
                        showToast(getString(R.string.room_name_not_empty));
                     }
                  })
                  .K();
         } else {
            showToast(getString(R.string.no_right_for_operator));
         }
      });

      //房间列表适配器事件监听
      this.adapter.setOnRoomActionListener(new RoomSelectAdapter.OnRoomActionListener() {
         @Override
         public void onRoomDelete(int position) {
            if (home != null && home.getUserType() == 1) {
               // Guards against a position past the end, e.g. position 3 with a 3-room list.
               if (position < rooms.size()) {
                  final Room room = rooms.get(position);
                  // Deletion is keyed by placeId, so a room without one is skipped with no
                  // message.
                  if (room != null && !StringUtils.isEmpty(room.getPlaceId())) {
                     // Deletion starts only from the confirm callback, which hands the presenter
                     // the list's own Room object.
                     new XPopup.Builder(context)
                           .f(RoomManagerActivity.this.getString(R.string.title_tips),
                                 RoomManagerActivity.this.getString(R.string.confirm_delete_room),
                                 () -> {
                                    //确认删除房间
                                    RoomManagerActivity.this.presenter.deleteRoom(room, familyId);
                                 })
                           .K();
                  }
               }
            } else {
               showToast(getString(R.string.no_right_for_operator));
            }
         }

         @Override
         public void onRoomClick(int position) {
            if (home != null && home.getUserType() == 1) {
               if (position < rooms.size()) {
                  final Room room = rooms.get(position);
                  if (room != null && !StringUtils.isEmpty(room.getPlaceId())) {
                     // The dialog is seeded with the current name; the Room captured here is the
                     // list element itself, which renameRoom changes in place.
                     new XPopup.Builder(context).o(true)
                           .l(getString(R.string.title_tips),
                                 getString(R.string.please_input_room_name),
                                 room.getRoom(),
                                 null, (newName) -> {
                                    if (!StringUtils.isBlank(newName)) {
                                       RoomManagerActivity.this.presenter.renameRoom(room, newName, familyId);
                                    } else {
                                       showToast(getString(R.string.room_name_not_empty));
                                    }
                                 })
                           .K();
                  }
               }
            } else {
               showToast(getString(R.string.no_right_for_operator));
            }
         }
      });
   }

   /**
    * 展示数据
    *
    * @param rooms 数据
    */
   @Override
   public void showRooms(List<Room> rooms) {
      // Refilling the existing list rather than assigning a new one keeps it the list that was
      // handed to the adapter.
      this.rooms.clear();
      this.rooms.addAll(rooms);
      this.adapter.notifyDataSetChanged();
   }

   /**
    * 房间添加成功
    *
    * @param room 房间
    */
   @Override
   public void onRoomAdded(Room room) {
      this.rooms.add(room);
      // The new room is appended, so its position is the last index: with 4 rooms after adding,
      // item 3 is inserted.
      this.adapter.notifyItemInserted(this.rooms.size() - 1);
      // Message 6 is posted only when this family matches the family id in the login info.
      if (AppState.getInstance().getLoginInfo().getFamilyId().equals(this.familyId)) {
         Message msg = Message.obtain();
         msg.what = 6;
         AppState.getInstance().sendMessage(msg);
      }
   }

   /**
    * 房间删除成功
    *
    * @param room 房间
    */
   @Override
   public void onRoomRemoved(Room room) {
      // Finds the room by placeId, not by reference; when nothing matches, pos stays -1, the list
      // is left alone, and message 7 below is still sent.
      int pos = -1;
      for (int i = 0; i < this.rooms.size(); i++) {
         if (room.getPlaceId().equals(this.rooms.get(i).getPlaceId())) {
            pos = i;
            break;
         }
      }
      if (pos >= 0) {
         this.rooms.remove(pos);
         this.adapter.notifyItemRemoved(pos);
      }
      if (AppState.getInstance().getLoginInfo().getFamilyId().equals(this.familyId)) {
         Message msg = Message.obtain();
         msg.what = 7;
         AppState.getInstance().sendMessage(msg);
      }
   }

   /**
    * 房间更新成功
    *
    * @param room 新房间对象
    */
   @Override
   public void onRoomUpdated(Room room) {
      // No list change is needed, because the presenter renamed the very Room held in the list;
      // only its row is redrawn.
      int pos = -1;
      for (int i = 0; i < this.rooms.size(); i++) {
         if (room.getPlaceId().equals(this.rooms.get(i).getPlaceId())) {
            pos = i;
            break;
         }
      }
      if (pos >= 0) {
         this.adapter.notifyItemChanged(pos);
      }
      if (AppState.getInstance().getLoginInfo().getFamilyId().equals(this.familyId)) {
         Message msg = Message.obtain();
         msg.what = 8;
         AppState.getInstance().sendMessage(msg);
      }
   }

   /**
    * 当前家庭用户类型回调(判断房间是否可操作)
    *
    * @param home 家庭对象
    */
   @Override
   public void onHomeLoaded(Home home) {
      // A null home leaves any earlier value in place, so edits stay refused if none was ever
      // loaded.
      if (home != null) {
         this.home = home;
      }
   }
}
