/*
 * Looks up the action bar and the icon grid by id and stores them in SetSceneIconActivity's
 * fields; unbind clears both and throws if called a second time.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SetSceneIconActivity_ViewBinding implements Unbinder {
    private SetSceneIconActivity target;

    public SetSceneIconActivity_ViewBinding(SetSceneIconActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has the wrong type.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_set_scene_icon, "field 'actionBarCommon'", ActionBarCommon.class);
        target.rvSceneIcon = Utils.findRequiredViewAsType(source, R.id.rv_scene_icon, "field 'rvSceneIcon'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SetSceneIconActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarCommon = null;
        target.rvSceneIcon = null;
    }
}
