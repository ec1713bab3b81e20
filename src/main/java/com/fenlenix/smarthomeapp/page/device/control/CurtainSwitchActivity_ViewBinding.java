/*
 * Butter Knife binding for CurtainSwitchActivity. It resolves the five annotated view fields from
 * the root view, then attaches debouncing click listeners to the open, close and stop buttons that
 * all call onViewClicked. unbind nulls the fields and detaches the listeners; calling it a second
 * time throws IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.device.control;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class CurtainSwitchActivity_ViewBinding implements Unbinder {
  private CurtainSwitchActivity target;

  /**
   * The button references are needed only to remove their listeners in unbind.
   */
  private View openButton;

  private View closeButton;

  private View stopButton;

  public CurtainSwitchActivity_ViewBinding(final CurtainSwitchActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not in the inflated layout or the view is not of the
    // requested type, with the field name in the message.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommonCurtainSwitch, "field 'actionBarCommon'", ActionBarCommon.class);
    target.deviceIcon = Utils.findRequiredViewAsType(source, R.id.deviceIconCurtainSwitch, "field 'deviceIcon'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevelCurtainSwitch, "field 'tvLevel'", TextView.class);
    target.barLevel = Utils.findRequiredViewAsType(source, R.id.barLevelCurtainSwitch, "field 'barLevel'", SeekBar.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.clDeviceOfflineTipsCurtainSwitch, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.openButtonCurtainSwitch, "method 'onViewClicked'");
    openButton = view;
    // Debouncing stops a burst of taps on one button from dispatching onViewClicked several times
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.closeButtonCurtainSwitch, "method 'onViewClicked'");
    closeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.stopButtonCurtainSwitch, "method 'onViewClicked'");
    stopButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CurtainSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail fast at the check above.
    this.target = null;

    target.actionBarCommon = null;
    target.deviceIcon = null;
    target.tvLevel = null;
    target.barLevel = null;
    target.clDeviceOfflineTips = null;

    openButton.setOnClickListener(null);
    openButton = null;
    closeButton.setOnClickListener(null);
    closeButton = null;
    stopButton.setOnClickListener(null);
    stopButton = null;
  }
}
