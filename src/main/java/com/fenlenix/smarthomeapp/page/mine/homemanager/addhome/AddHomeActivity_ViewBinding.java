/*
 * Connects the add-home activity to its layout. It fills the activity's three view fields and
 * sends clicks on the name and address rows to onViewClicked through debouncing listeners. The two
 * clickable views are also kept here, so unbind can detach their listeners. unbind clears the
 * target on its first call and throws on any later call.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.addhome;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class AddHomeActivity_ViewBinding implements Unbinder {
  private AddHomeActivity target;

  /**
   * Holds the name row, only so unbind can remove its click listener.
   */
  private View view2131362805;

  /**
   * Holds the address row, only so unbind can remove its click listener.
   */
  private View view2131362802;

  public AddHomeActivity_ViewBinding(final AddHomeActivity target, View source) {
    this.target = target;

    View view;
    // The action bar only gets a field here. Its right-icon listener is set by the activity in
    // initActionBarListener.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
    view = Utils.findRequiredView(source, R.id.stv_add_home_name, "field 'stvHomeName' and method 'onViewClicked'");
    target.stvHomeName = Utils.castView(view, R.id.stv_add_home_name, "field 'stvHomeName'", SuperTextView.class);
    view2131362805 = view;
    // Both rows share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_add_home_address, "field 'stvHomeAddress' and method 'onViewClicked'");
    target.stvHomeAddress = Utils.castView(view, R.id.stv_add_home_address, "field 'stvHomeAddress'", SuperTextView.class);
    view2131362802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddHomeActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.stvHomeName = null;
    target.stvHomeAddress = null;

    // Removing the listeners drops their references to the activity.
    view2131362805.setOnClickListener(null);
    view2131362805 = null;
    view2131362802.setOnClickListener(null);
    view2131362802 = null;
  }
}
