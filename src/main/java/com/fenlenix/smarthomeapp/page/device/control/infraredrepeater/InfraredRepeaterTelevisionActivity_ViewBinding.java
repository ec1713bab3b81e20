/*
 * Connects InfraredRepeaterTelevisionActivity to its layout. The constructor fills the round-menu,
 * title-bar and offline-banner fields. For each of the nine TV buttons, it looks the button up,
 * stores it in its own field and installs a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses this once: it drops the target, nulls the three activity
 * fields and detaches all nine listeners; a second call throws.
 */
package com.fenlenix.smarthomeapp.page.device.control.infraredrepeater;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dlong.rep.dlroundmenuview.DLRoundMenuView;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class InfraredRepeaterTelevisionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private InfraredRepeaterTelevisionActivity target;

  /**
   * This field and the eight below each hold one button for unbind. Each is paired with one lookup
   * in the constructor and one reset in unbind, so adding a button needs all three.
   */
  private View view2131362386;

  private View view2131362383;

  private View view2131362387;

  private View view2131362384;

  private View view2131362385;

  private View view2131362390;

  private View view2131362391;

  private View view2131362389;

  private View view2131362388;

  public InfraredRepeaterTelevisionActivity_ViewBinding(
      final InfraredRepeaterTelevisionActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws when the id is missing or the view has another type, so layout
    // mismatches fail at bind time.
    target.dlInfraredRepeaterTV = Utils.findRequiredViewAsType(source, R.id.dl_infrared_repeater_tv, "field 'dlInfraredRepeaterTV'", DLRoundMenuView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_tv, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_tv, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // Button lookups use findRequiredView without a type, since only setOnClickListener is needed
    // on them.
    view = Utils.findRequiredView(source, R.id.tv_button_menu, "method 'onViewClicked'");
    view2131362386 = view;
    // Repeat taps that arrive before the previous one is handled are dropped, so one tap sends one
    // command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_back, "method 'onViewClicked'");
    view2131362383 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_mute, "method 'onViewClicked'");
    view2131362387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The channel and volume buttons follow the same pattern. All nine buttons share
    // onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_button_channel_down, "method 'onViewClicked'");
    view2131362384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_channel_up, "method 'onViewClicked'");
    view2131362385 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_volume_down, "method 'onViewClicked'");
    view2131362390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_volume_up, "method 'onViewClicked'");
    view2131362391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The power buttons are bound last; their order here has no effect on which command each one
    // sends.
    view = Utils.findRequiredView(source, R.id.tv_button_on, "method 'onViewClicked'");
    view2131362389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_off, "method 'onViewClicked'");
    view2131362388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InfraredRepeaterTelevisionActivity target = this.target;
    // Fails fast on a second unbind instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets, so a later call trips the guard above.
    this.target = null;

    // Dropping the activity's view fields lets the views be released with the activity.
    target.dlInfraredRepeaterTV = null;
    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    // Each listener is removed before its field is nulled, so no button can forward a click to the
    // activity after this point.
    view2131362386.setOnClickListener(null);
    view2131362386 = null;
    view2131362383.setOnClickListener(null);
    view2131362383 = null;
    view2131362387.setOnClickListener(null);
    view2131362387 = null;
    view2131362384.setOnClickListener(null);
    view2131362384 = null;
    view2131362385.setOnClickListener(null);
    view2131362385 = null;
    view2131362390.setOnClickListener(null);
    view2131362390 = null;
    view2131362391.setOnClickListener(null);
    view2131362391 = null;
    view2131362389.setOnClickListener(null);
    view2131362389 = null;
    view2131362388.setOnClickListener(null);
    view2131362388 = null;
  }
}
