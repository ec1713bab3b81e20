/*
 * Connects an InfraredRepeaterBoxActivity to its inflated layout. The constructor looks up three
 * views by id and stores them in the activity's fields. It then finds thirteen button views and
 * gives each a click listener that passes the clicked view to the activity's onViewClicked(View).
 * The same button views are kept in this object's own fields so that unbind can later detach their
 * listeners. Every lookup is required, so the layout must already hold all these ids when the
 * constructor runs. unbind may run once, after which the activity's bound fields are null.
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

public class InfraredRepeaterBoxActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private InfraredRepeaterBoxActivity target;

  /**
   * boxButton1 to boxButton13 hold the clickable views found in the constructor. They are the only
   * references unbind has for clearing each listener.
   */
  private View boxButton1;

  private View boxButton2;

  private View boxButton3;

  private View boxButton4;

  private View boxButton5;

  private View boxButton6;

  private View boxButton7;

  private View boxButton8;

  private View boxButton9;

  private View boxButton10;

  private View boxButton11;

  private View boxButton12;

  private View boxButton13;

  /**
   * source is the root view searched for every id. The description string passed to each lookup
   * appears in the exception message if the view is missing or, for typed lookups, of the wrong
   * class.
   */
  public InfraredRepeaterBoxActivity_ViewBinding(InfraredRepeaterBoxActivity target, View source) {
    this.target = target;

    View view;
    // Typed lookups cast the found view to the given class, so a layout that puts a different
    // widget under this id fails here rather than at first use.
    target.dlInfraredRepeaterBox = Utils.findRequiredViewAsType(source, R.id.dl_infrared_repeater_box, "field 'dlInfraredRepeaterBox'", DLRoundMenuView.class);
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common_box, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips_box, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    // Button views are found untyped because only setOnClickListener is needed on them. The
    // activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.box_button_1, "method 'onViewClicked'");
    boxButton1 = view;
    // This listener drops further clicks on any debounced view until the main thread has
    // re-enabled clicking after the previous one, then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All thirteen buttons call the same method with the clicked view, so the activity must
        // tell them apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_2, "method 'onViewClicked'");
    boxButton2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_3, "method 'onViewClicked'");
    boxButton3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_4, "method 'onViewClicked'");
    boxButton4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_5, "method 'onViewClicked'");
    boxButton5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_6, "method 'onViewClicked'");
    boxButton6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_7, "method 'onViewClicked'");
    boxButton7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_8, "method 'onViewClicked'");
    boxButton8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_9, "method 'onViewClicked'");
    boxButton9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_10, "method 'onViewClicked'");
    boxButton10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_11, "method 'onViewClicked'");
    boxButton11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.box_button_12, "method 'onViewClicked'");
    boxButton12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last button. The order of these lookups only decides which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.box_button_13, "method 'onViewClicked'");
    boxButton13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Fails with IllegalStateException on a second call. Otherwise it nulls the activity's three
   * view fields, then removes and drops each button listener so the views no longer hold the
   * activity through the anonymous listener.
   */
  @Override
  public void unbind() {
    InfraredRepeaterBoxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes below, so a repeated call throws at the check above instead
    // of touching the views again.
    this.target = null;

    // After this the activity must not use these fields, since any access would hit null.
    target.dlInfraredRepeaterBox = null;
    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;

    // Removing the listener matters as well as nulling the field: each listener is an inner class
    // that captures target, and the view would otherwise keep it reachable.
    boxButton1.setOnClickListener(null);
    boxButton1 = null;
    boxButton2.setOnClickListener(null);
    boxButton2 = null;
    boxButton3.setOnClickListener(null);
    boxButton3 = null;
    boxButton4.setOnClickListener(null);
    boxButton4 = null;
    boxButton5.setOnClickListener(null);
    boxButton5 = null;
    boxButton6.setOnClickListener(null);
    boxButton6 = null;
    boxButton7.setOnClickListener(null);
    boxButton7 = null;
    boxButton8.setOnClickListener(null);
    boxButton8 = null;
    boxButton9.setOnClickListener(null);
    boxButton9 = null;
    boxButton10.setOnClickListener(null);
    boxButton10 = null;
    boxButton11.setOnClickListener(null);
    boxButton11 = null;
    boxButton12.setOnClickListener(null);
    boxButton12 = null;
    boxButton13.setOnClickListener(null);
    boxButton13 = null;
  }
}
