/*
 * Connects the home detail activity to its layout. It fills seven view fields and sends clicks on
 * six of them to onViewClicked through debouncing listeners; the action bar only gets a field.
 * Each clickable view is also kept in a field of its own, so unbind can detach its listener.
 * unbind clears the target on its first call and throws on any later call.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class HomeDetailActivity_ViewBinding implements Unbinder {
  private HomeDetailActivity target;

  /**
   * Holds the name row, only so unbind can remove its click listener.
   */
  private View view2131362845;

  /**
   * Holds the address row, only so unbind can remove its click listener.
   */
  private View view2131362840;

  /**
   * Holds the room manager row, only so unbind can remove its click listener.
   */
  private View view2131362850;

  /**
   * Holds the member row, only so unbind can remove its click listener.
   */
  private View view2131362843;

  /**
   * Holds the emergency contact row, only so unbind can remove its click listener.
   */
  private View view2131362819;

  /**
   * Holds the delete button, only so unbind can remove its click listener.
   */
  private View view2131362022;

  public HomeDetailActivity_ViewBinding(final HomeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The activity sets the action bar's right-icon listener itself, so no click wiring happens
    // here.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_home_detail, "field 'actionBarCommon'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.stv_home_name, "field 'stvHomeName' and method 'onViewClicked'");
    target.stvHomeName = Utils.castView(view, R.id.stv_home_name, "field 'stvHomeName'", SuperTextView.class);
    view2131362845 = view;
    // All six clickable views share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_home_address, "field 'stvHomeAddress' and method 'onViewClicked'");
    target.stvHomeAddress = Utils.castView(view, R.id.stv_home_address, "field 'stvHomeAddress'", SuperTextView.class);
    view2131362840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_room_manager, "field 'stvRoomManager' and method 'onViewClicked'");
    target.stvRoomManager = Utils.castView(view, R.id.stv_room_manager, "field 'stvRoomManager'", SuperTextView.class);
    view2131362850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_home_member, "field 'stvHomeMember' and method 'onViewClicked'");
    target.stvHomeMember = Utils.castView(view, R.id.stv_home_member, "field 'stvHomeMember'", SuperTextView.class);
    view2131362843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_emergency_contact, "field 'stvEmergencyContact' and method 'onViewClicked'");
    target.stvEmergencyContact = Utils.castView(view, R.id.stv_emergency_contact, "field 'stvEmergencyContact'", SuperTextView.class);
    view2131362819 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_home, "field 'btnDeleteHome' and method 'onViewClicked'");
    // Unlike the other clickable views, this one is cast to Button.
    target.btnDeleteHome = Utils.castView(view, R.id.btn_delete_home, "field 'btnDeleteHome'", Button.class);
    view2131362022 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.actionBarCommon = null;
    target.stvHomeName = null;
    target.stvHomeAddress = null;
    target.stvRoomManager = null;
    target.stvHomeMember = null;
    target.stvEmergencyContact = null;
    target.btnDeleteHome = null;

    // Removing each listener drops its reference to the activity.
    view2131362845.setOnClickListener(null);
    view2131362845 = null;
    view2131362840.setOnClickListener(null);
    view2131362840 = null;
    view2131362850.setOnClickListener(null);
    view2131362850 = null;
    view2131362843.setOnClickListener(null);
    view2131362843 = null;
    view2131362819.setOnClickListener(null);
    view2131362819 = null;
    view2131362022.setOnClickListener(null);
    view2131362022 = null;
  }
}
