/*
 * Connects XMCameraRecordActivity to its layout. The constructor looks up each required view in
 * source and stores it in the activity's fields. It routes clicks on the mute, pause, landscape,
 * capture and replay buttons to onViewClicked through debouncing listeners that pass on only the
 * first of a rapid burst of clicks. The clickable views are also kept here so unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;
import com.xm.lib.funsdk.support.widget.FunVideoView;

import per.goweii.actionbarex.common.ActionBarCommon;

public class XMCameraRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private XMCameraRecordActivity activity;

  /**
   * The five click targets are held only so unbind can remove their listeners.
   */
  private View muteView;

  private View pauseView;

  private View landscapeView;

  private View captureView;

  private View replayView;

  public XMCameraRecordActivity_ViewBinding(XMCameraRecordActivity target, View source) {
    this.activity = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout, so layout ids and fields must stay in step.
    activity.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    activity.clVideoControlArea = Utils.findRequiredViewAsType(source, R.id.clVideoControlArea, "field 'clVideoControlArea'", ConstraintLayout.class);
    activity.clVideoArea = Utils.findRequiredViewAsType(source, R.id.clVideoArea, "field 'clVideoArea'", ConstraintLayout.class);
    activity.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tvVideoState, "field 'tvVideoState'", TextView.class);
    activity.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.mFunVideoView, "field 'mFunVideoView'", FunVideoView.class);
    activity.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tvVideoTime, "field 'tvVideoTime'", TextView.class);
    activity.clControlArea = Utils.findRequiredViewAsType(source, R.id.clControlArea, "field 'clControlArea'", ConstraintLayout.class);
    // A view that is both a field and a click target is found once, cast to its type, stored, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.imgMute, "field 'imgMute' and method 'onViewClicked'");
    activity.imgMute = Utils.castView(view, R.id.imgMute, "field 'imgMute'", ImageView.class);
    muteView = view;
    // doClick forwards the clicked view itself, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgPause, "field 'imgPause' and method 'onViewClicked'");
    activity.imgPause = Utils.castView(view, R.id.imgPause, "field 'imgPause'", ImageView.class);
    pauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgLandscape, "field 'imgLandscape' and method 'onViewClicked'");
    activity.imgLandscape = Utils.castView(view, R.id.imgLandscape, "field 'imgLandscape'", ImageView.class);
    landscapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    activity.rvRecordList = Utils.findRequiredViewAsType(source, R.id.rvRecordList, "field 'rvRecordList'", RecyclerView.class);
    // Capture and replay only need click handling, so they are looked up but not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.imgCapture, "method 'onViewClicked'");
    captureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgReplay, "method 'onViewClicked'");
    replayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds activity null and throws IllegalStateException.
    XMCameraRecordActivity target = activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Clears every bound field on the activity, then detaches and drops each stored click target,
    // so no view still holds a listener that calls the activity.
    target.actionBarCommon = null;
    target.clVideoControlArea = null;
    target.clVideoArea = null;
    target.tvVideoState = null;
    target.mFunVideoView = null;
    target.tvVideoTime = null;
    target.clControlArea = null;
    target.imgMute = null;
    target.imgPause = null;
    target.imgLandscape = null;
    target.rvRecordList = null;

    muteView.setOnClickListener(null);
    muteView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    landscapeView.setOnClickListener(null);
    landscapeView = null;
    captureView.setOnClickListener(null);
    captureView = null;
    replayView.setOnClickListener(null);
    replayView = null;
  }
}
