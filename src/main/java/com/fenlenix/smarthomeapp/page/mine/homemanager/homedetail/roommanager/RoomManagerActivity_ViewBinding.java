/*
 * Binds the activity's action bar and room list by id when created; unbind clears both fields and
 * the target, and throws IllegalStateException if it is called a second time.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.roommanager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class RoomManagerActivity_ViewBinding implements Unbinder {
  private RoomManagerActivity target;

  public RoomManagerActivity_ViewBinding(RoomManagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if either id is absent from the layout or has another view
    // type.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBarCommon'", ActionBarCommon.class);
    target.rvRoomManager = Utils.findRequiredViewAsType(source, R.id.rv_room_manager, "field 'rvRoomManager'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RoomManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.rvRoomManager = null;
  }
}
