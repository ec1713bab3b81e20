/*
 * Connects HomeMemberActivity's action bar and member RecyclerView fields to views in the given
 * layout, and clears them again on unbind. Utils.findRequiredViewAsType throws an exception naming
 * the field when a view is missing or of another type.
 */
package com.fenlenix.smarthomeapp.page.mine.homemanager.homedetail.homemember;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class HomeMemberActivity_ViewBinding implements Unbinder {
  private HomeMemberActivity target;

  public HomeMemberActivity_ViewBinding(HomeMemberActivity target, View source) {
    this.target = target;

    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionbar_home_member, "field 'actionBarCommon'", ActionBarCommon.class);
    target.rvHomeMember = Utils.findRequiredViewAsType(source, R.id.rv_home_member, "field 'rvHomeMember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeMemberActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.rvHomeMember = null;
  }
}
