/*
 * Connects the light relation screen to its layout: the constructor finds the required list view
 * and assigns it to the activity, failing if the id is missing or not a RecyclerView, and unbind
 * clears that field once, throwing if the binding was already cleared.
 */
package com.fenlenix.smarthomeapp.page.device.setting;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class LightRelationSettingActivity_ViewBinding implements Unbinder {
    private LightRelationSettingActivity target;

    public LightRelationSettingActivity_ViewBinding(LightRelationSettingActivity target, View source) {
        this.target = target;

        target.rvLightRelation = Utils.findRequiredViewAsType(source, R.id.rv_light_relation, "field 'rvLightRelation'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LightRelationSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLightRelation = null;
    }
}
