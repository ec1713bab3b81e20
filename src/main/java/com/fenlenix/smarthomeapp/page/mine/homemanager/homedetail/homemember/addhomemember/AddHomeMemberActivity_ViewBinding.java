/*
 * Binds AddHomeMemberActivity's action bar and both SuperTextView rows from the layout, and sends
 * clicks on either row to onViewClicked. The two row views are also kept in fields here, so unbind
 * can detach their click listeners after clearing the activity's fields.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember.addhomemember;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddHomeMemberActivity_ViewBinding implements Unbinder {
  private AddHomeMemberActivity target;

  private View viewStvMemberName;

  private View viewStvMemberPhone;

  public AddHomeMemberActivity_ViewBinding(AddHomeMemberActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.stv_member_name, "field 'stvMemberName' and method 'onViewClicked'");
    target.stvMemberName = Utils.castView(view, R.id.stv_member_name, "field 'stvMemberName'", SuperTextView.class);
    viewStvMemberName = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable that it posts to the main
    // thread has run, so rapid repeated taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_member_phone, "field 'stvMemberPhone' and method 'onViewClicked'");
    target.stvMemberPhone = Utils.castView(view, R.id.stv_member_phone, "field 'stvMemberPhone'", SuperTextView.class);
    viewStvMemberPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddHomeMemberActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.stvMemberName = null;
    target.stvMemberPhone = null;

    // Removing the listeners stops a later click from reaching the released activity.
    viewStvMemberName.setOnClickListener(null);
    viewStvMemberName = null;
    viewStvMemberPhone.setOnClickListener(null);
    viewStvMemberPhone = null;
  }
}
