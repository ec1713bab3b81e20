package com.fenlenix.smarthomeapp.page.device.control.xmcamera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.xm.lib.funsdk.support.widget.FunVideoView;

import per.goweii.actionbarex.common.ActionBarCommon;

/**
 * Binds the views of XMCameraActivity to its fields and click handler; unbind() undoes every
 * assignment and listener set here.
 */
public class XMCameraActivity_ViewBinding implements Unbinder {
  private XMCameraActivity target;

  private View view2131362901;

  private View view2131362456;

  private View view2131362455;

  private View view2131362473;

  private View view2131362474;

  private View view2131362481;

  private View view2131362476;

  private View view2131362475;

  public XMCameraActivity_ViewBinding(final XMCameraActivity target, View source) {
    this.target = target;

    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, 2131361912, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, 2131362111, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    target.clVideoControlArea = Utils.findRequiredViewAsType(source, 2131363152, "field 'clVideoControlArea'", ConstraintLayout.class);
    target.clVideoArea = Utils.findRequiredViewAsType(source, 2131363150, "field 'clVideoArea'", ConstraintLayout.class);
    target.clOptionArea = Utils.findRequiredViewAsType(source, 2131362613, "field 'clOptionArea'", ConstraintLayout.class);
    target.clOptionAreaLandscape = Utils.findRequiredViewAsType(source, 2131362614, "field 'clOptionAreaLandscape'", ConstraintLayout.class);
    target.tvVideoState = Utils.findRequiredViewAsType(source, 2131363121, "field 'tvVideoState'", TextView.class);
    target.mFunVideoView = Utils.findRequiredViewAsType(source, 2131363154, "field 'mFunVideoView'", FunVideoView.class);
    target.imgPtzUp = Utils.findRequiredViewAsType(source, 2131362480, "field 'imgPtzUp'", ImageView.class);
    target.imgPtzDown = Utils.findRequiredViewAsType(source, 2131362477, "field 'imgPtzDown'", ImageView.class);
    target.imgPtzLeft = Utils.findRequiredViewAsType(source, 2131362478, "field 'imgPtzLeft'", ImageView.class);
    target.imgPtzRight = Utils.findRequiredViewAsType(source, 2131362479, "field 'imgPtzRight'", ImageView.class);
    target.mViewRecording = Utils.findRequiredViewAsType(source, 2131363174, "field 'mViewRecording'", ConstraintLayout.class);
    target.clControlArea = Utils.findRequiredViewAsType(source, 2131362131, "field 'clControlArea'", ConstraintLayout.class);
    // Views that also get a click listener are kept in fields so unbind() can detach the listener;
    // plain field bindings need no such reference.
    view = Utils.findRequiredView(source, 2131362901, "field 'stvResolution' and method 'onViewClicked'");
    target.stvResolution = Utils.castView(view, 2131362901, "field 'stvResolution'", SuperTextView.class);
    view2131362901 = view;
    // Every clickable view routes to the same onViewClicked, so the activity must tell the views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362456, "field 'imgMute' and method 'onViewClicked'");
    target.imgMute = Utils.castView(view, 2131362456, "field 'imgMute'", ImageView.class);
    view2131362456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362455, "field 'imgLandscape' and method 'onViewClicked'");
    target.imgLandscape = Utils.castView(view, 2131362455, "field 'imgLandscape'", ImageView.class);
    view2131362455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The talkback images get no click listener here, so any touch handling for them has to be set
    // up by the activity itself.
    target.imgTalkback = Utils.findRequiredViewAsType(source, 2131362483, "field 'imgTalkback'", ImageView.class);
    target.imgTalkbackLandscape = Utils.findRequiredViewAsType(source, 2131362484, "field 'imgTalkbackLandscape'", ImageView.class);
    // These views are looked up only to attach the click handler; the activity holds no field for
    // them.
    view = Utils.findRequiredView(source, 2131362473, "method 'onViewClicked'");
    view2131362473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362474, "method 'onViewClicked'");
    view2131362474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362481, "method 'onViewClicked'");
    view2131362481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362476, "method 'onViewClicked'");
    view2131362476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131362475, "method 'onViewClicked'");
    view2131362475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    XMCameraActivity target = this.target;
    // A second unbind() throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind() hits the check above and fails.
    this.target = null;

    target.actionBarCommon = null;
    target.clDeviceOfflineTips = null;
    target.clVideoControlArea = null;
    target.clVideoArea = null;
    target.clOptionArea = null;
    target.clOptionAreaLandscape = null;
    target.tvVideoState = null;
    target.mFunVideoView = null;
    target.imgPtzUp = null;
    target.imgPtzDown = null;
    target.imgPtzLeft = null;
    target.imgPtzRight = null;
    target.mViewRecording = null;
    target.clControlArea = null;
    target.stvResolution = null;
    target.imgMute = null;
    target.imgLandscape = null;
    target.imgTalkback = null;
    target.imgTalkbackLandscape = null;

    // Clearing each listener drops the anonymous class that holds the activity, so the view no
    // longer keeps the activity reachable.
    view2131362901.setOnClickListener(null);
    view2131362901 = null;
    view2131362456.setOnClickListener(null);
    view2131362456 = null;
    view2131362455.setOnClickListener(null);
    view2131362455 = null;
    view2131362473.setOnClickListener(null);
    view2131362473 = null;
    view2131362474.setOnClickListener(null);
    view2131362474 = null;
    view2131362481.setOnClickListener(null);
    view2131362481 = null;
    view2131362476.setOnClickListener(null);
    view2131362476 = null;
    view2131362475.setOnClickListener(null);
    view2131362475 = null;
  }
}
