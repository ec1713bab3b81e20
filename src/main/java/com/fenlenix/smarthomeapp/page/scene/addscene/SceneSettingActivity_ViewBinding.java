/*
 * Connects SceneSettingActivity's fields to views in its layout and sends clicks on four rows to
 * onViewClicked. The constructor looks up each view by id and assigns it to the matching field; a
 * failed lookup stops with an exception whose message names the field. unbind reverses this by
 * clearing the fields and click listeners, and it works only once per binding.
 */
package com.fenlenix.smarthomeapp.page.scene.addscene;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class SceneSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SceneSettingActivity target;

    /**
     * The four clickable views are kept so unbind can remove their listeners after the target's
     * fields are nulled.
     */
    private View iconView;
    private View timerView;
    private View effectPeriodView;
    private View effectRelationView;

    public SceneSettingActivity_ViewBinding(SceneSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is missing from source or
        // the view has another type; the quoted text names the field in that message.
        target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_scene_setting, "field 'actionBarCommon'", ActionBarCommon.class);
        target.etSetSceneName = Utils.findRequiredViewAsType(source, R.id.et_set_scene_name, "field 'etSetSceneName'", EditText.class);
        // Clickable rows are first found as plain views and then cast, so the same reference can
        // be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.stv_set_scene_icon, "field 'stvSetSceneIcon' and method 'onViewClicked'");
        target.stvSetSceneIcon = Utils.castView(view, R.id.stv_set_scene_icon, "field 'stvSetSceneIcon'", SuperTextView.class);
        iconView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.stvSetSceneCommon = Utils.findRequiredViewAsType(source, R.id.stv_set_scene_common, "field 'stvSetSceneCommon'", SuperTextView.class);
        view = Utils.findRequiredView(source, R.id.stv_set_scene_timer, "field 'stvSetSceneTimer' and method 'onViewClicked'");
        target.stvSetSceneTimer = Utils.castView(view, R.id.stv_set_scene_timer, "field 'stvSetSceneTimer'", SuperTextView.class);
        timerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.clSettingEffectSection = Utils.findRequiredViewAsType(source, R.id.cl_setting_effect_section, "field 'clSettingEffectSection'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.stv_set_scene_effect_period, "field 'stvSetSceneEffectPeriod' and method 'onViewClicked'");
        target.stvSetSceneEffectPeriod = Utils.castView(view, R.id.stv_set_scene_effect_period, "field 'stvSetSceneEffectPeriod'", SuperTextView.class);
        effectPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.stv_set_scene_effect_relation, "field 'stvSetSceneEffectRelation' and method 'onViewClicked'");
        target.stvSetSceneEffectRelation = Utils.castView(view, R.id.stv_set_scene_effect_relation, "field 'stvSetSceneEffectRelation'", SuperTextView.class);
        effectRelationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvSettingScene = Utils.findRequiredViewAsType(source, R.id.rv_setting_scene, "field 'rvSettingScene'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // The local copy lets the fields be nulled after this.target is cleared; a second call
        // finds null and throws.
        SceneSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.actionBarCommon = null;
        target.etSetSceneName = null;
        target.stvSetSceneIcon = null;
        target.stvSetSceneCommon = null;
        target.stvSetSceneTimer = null;
        target.clSettingEffectSection = null;
        target.stvSetSceneEffectPeriod = null;
        target.stvSetSceneEffectRelation = null;
        target.rvSettingScene = null;

        // The listeners hold target, so removing them stops the views from keeping the activity
        // reachable.
        iconView.setOnClickListener(null);
        iconView = null;
        timerView.setOnClickListener(null);
        timerView = null;
        effectPeriodView.setOnClickListener(null);
        effectPeriodView = null;
        effectRelationView.setOnClickListener(null);
        effectRelationView = null;
    }
}
