/*
 * Links MySceneFragment's rvMyScene field to the RecyclerView in its layout and clears that link
 * on unbind.
 */
package com.fenlenix.smarthomeapp.page.scene.myscene;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

/** 我的场景列表片段的视图绑定类 */
public class MySceneFragment_ViewBinding implements Unbinder {
    private MySceneFragment target;

    public MySceneFragment_ViewBinding(MySceneFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the layout lacks rv_my_scene or it is not
        // a RecyclerView.
        target.rvMyScene = Utils.findRequiredViewAsType(source, R.id.rv_my_scene, "field 'rvMyScene'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MySceneFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // Nulls the field so the fragment holds no view after unbind.
            target.rvMyScene = null;
        }
    }
}
