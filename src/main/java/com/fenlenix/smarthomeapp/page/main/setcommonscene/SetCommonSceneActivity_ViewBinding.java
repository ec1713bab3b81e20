/*
 * Binds the action bar and scene list views to the activity's fields and clears them on unbind.
 * Unbinding twice throws.
 */
package com.fenlenix.smarthomeapp.page.main.setcommonscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetCommonSceneActivity_ViewBinding implements Unbinder {
  private SetCommonSceneActivity target;

  public SetCommonSceneActivity_ViewBinding(SetCommonSceneActivity target, View source) {
    this.target = target;

    // Each lookup throws when the view id is absent or has the wrong type, and the message names
    // the field.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_set_common_scene, "field 'actionBarCommon'", ActionBarCommon.class);
    target.rvSetCommonScene = Utils.findRequiredViewAsType(source, R.id.rvSetCommonScene, "field 'rvSetCommonScene'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SetCommonSceneActivity target = this.target;
    // target is nulled on the first call, so this check turns a repeated unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.rvSetCommonScene = null;
  }
}
