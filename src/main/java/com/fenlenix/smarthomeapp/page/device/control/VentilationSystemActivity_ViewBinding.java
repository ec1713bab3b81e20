/*
 * Connects a VentilationSystemActivity to its views. The constructor finds each required view by
 * id and assigns the action bar, the four text views and the offline banner to the activity's
 * fields. It then attaches debouncing click listeners that forward mode, speed, power-on and
 * power-off taps to onViewClicked. unbind can run once and clears every field and listener it set.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class VentilationSystemActivity_ViewBinding implements Unbinder {
  private VentilationSystemActivity target;

  /**
   * The four click views are kept only so that unbind can detach their listeners.
   */
  private View viewMode;

  private View viewSpeed;

  private View viewPowerOn;

  private View viewPowerOff;

  public VentilationSystemActivity_ViewBinding(final VentilationSystemActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup fail with the field named in the
    // message.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarVentilation, "field 'actionBarCommon'", ActionBarCommon.class);
    target.tvAirQuality = Utils.findRequiredViewAsType(source, R.id.tvAirQuality, "field 'tvAirQuality'", TextView.class);
    target.tvPM = Utils.findRequiredViewAsType(source, R.id.tvPM, "field 'tvPM'", TextView.class);
    target.tvVentilation = Utils.findRequiredViewAsType(source, R.id.tvVentilation, "field 'tvVentilation'", TextView.class);
    target.tvVOC = Utils.findRequiredViewAsType(source, R.id.tvVOC, "field 'tvVOC'", TextView.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.clDeviceOfflineTipsVentilation, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // For click bindings the message names onViewClicked instead of a field.
    view = Utils.findRequiredView(source, R.id.mode, "method 'onViewClicked'");
    viewMode = view;
    // Debouncing filters near-simultaneous repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.speed, "method 'onViewClicked'");
    viewSpeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.powerOn, "method 'onViewClicked'");
    viewPowerOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.powerOff, "method 'onViewClicked'");
    viewPowerOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    VentilationSystemActivity target = this.target;
    // Because target is set to null right after this check, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.tvAirQuality = null;
    target.tvPM = null;
    target.tvVentilation = null;
    target.tvVOC = null;
    target.clDeviceOfflineTips = null;

    // Detaching the listeners drops the anonymous classes' captured reference to the activity.
    viewMode.setOnClickListener(null);
    viewMode = null;
    viewSpeed.setOnClickListener(null);
    viewSpeed = null;
    viewPowerOn.setOnClickListener(null);
    viewPowerOn = null;
    viewPowerOff.setOnClickListener(null);
    viewPowerOff = null;
  }
}
