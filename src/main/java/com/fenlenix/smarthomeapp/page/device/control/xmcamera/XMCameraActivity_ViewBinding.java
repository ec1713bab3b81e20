/*
 * Binds an XMCameraActivity to the views under a root view and later releases them, using
 * ButterKnife's Utils helpers. The constructor finds each view by id and stores it in a field of
 * the activity. Eight views also get a click listener, and every one of those listeners calls the
 * same target.onViewClicked(v). The private view fields exist so that unbind() can detach those
 * listeners. unbind() may succeed only once; a second call throws.
 */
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

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class XMCameraActivity_ViewBinding implements Unbinder {
  /**
   * This is set to null by unbind(), and the null check there relies on that to reject a second
   * call.
   */
  private XMCameraActivity target;

  /**
   * Each viewNNNN field keeps one view that was given a listener, only so that unbind() can clear
   * that listener. Views that are just stored on the activity without a listener get no such
   * field.
   */
  private View view2131362901;

  private View view2131362456;

  private View view2131362455;

  private View view2131362473;

  private View view2131362474;

  private View view2131362481;

  private View view2131362476;

  private View view2131362475;

  /**
   * Each findRequiredView or findRequiredViewAsType call throws when source has no view with that
   * id. The typed lookups also check the view's class. A layout that lacks one of these ids, or
   * uses another view class, therefore fails here and not later.
   */
  public XMCameraActivity_ViewBinding(final XMCameraActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: it is looked up, cast into the activity's
    // field where there is one, saved, and then given a listener.
    View view;
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.actionBarCommon, "field 'actionBarCommon'", ActionBarCommon.class);
    target.clDeviceOfflineTips = Utils.findRequiredViewAsType(source, R.id.cl_device_offline_tips, "field 'clDeviceOfflineTips'", ConstraintLayout.class);
    target.clVideoControlArea = Utils.findRequiredViewAsType(source, R.id.cl_video_control_area, "field 'clVideoControlArea'", ConstraintLayout.class);
    target.clVideoArea = Utils.findRequiredViewAsType(source, R.id.cl_video_area, "field 'clVideoArea'", ConstraintLayout.class);
    target.clOptionArea = Utils.findRequiredViewAsType(source, R.id.cl_option_area, "field 'clOptionArea'", ConstraintLayout.class);
    target.clOptionAreaLandscape = Utils.findRequiredViewAsType(source, R.id.cl_option_area_landscape, "field 'clOptionAreaLandscape'", ConstraintLayout.class);
    target.tvVideoState = Utils.findRequiredViewAsType(source, R.id.tv_video_state, "field 'tvVideoState'", TextView.class);
    target.mFunVideoView = Utils.findRequiredViewAsType(source, R.id.funVideoView, "field 'mFunVideoView'", FunVideoView.class);
    target.imgPtzUp = Utils.findRequiredViewAsType(source, R.id.img_ptz_up, "field 'imgPtzUp'", ImageView.class);
    target.imgPtzDown = Utils.findRequiredViewAsType(source, R.id.img_ptz_down, "field 'imgPtzDown'", ImageView.class);
    target.imgPtzLeft = Utils.findRequiredViewAsType(source, R.id.img_ptz_left, "field 'imgPtzLeft'", ImageView.class);
    target.imgPtzRight = Utils.findRequiredViewAsType(source, R.id.img_ptz_right, "field 'imgPtzRight'", ImageView.class);
    target.mViewRecording = Utils.findRequiredViewAsType(source, R.id.vw_recording, "field 'mViewRecording'", ConstraintLayout.class);
    target.clControlArea = Utils.findRequiredViewAsType(source, R.id.cl_control_area, "field 'clControlArea'", ConstraintLayout.class);
    // The description names both the field and the method, so the error message for a missing view
    // mentions both uses.
    view = Utils.findRequiredView(source, R.id.stv_resolution, "field 'stvResolution' and method 'onViewClicked'");
    target.stvResolution = Utils.castView(view, R.id.stv_resolution, "field 'stvResolution'", SuperTextView.class);
    view2131362901 = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier handled click has
    // been cleared, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners pass only the clicked view, so onViewClicked has to tell the buttons
        // apart by v itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_mute, "field 'imgMute' and method 'onViewClicked'");
    target.imgMute = Utils.castView(view, R.id.img_mute, "field 'imgMute'", ImageView.class);
    view2131362456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_landscape, "field 'imgLandscape' and method 'onViewClicked'");
    target.imgLandscape = Utils.castView(view, R.id.img_landscape, "field 'imgLandscape'", ImageView.class);
    view2131362455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both talkback icons get fields but no listener in this binding.
    target.imgTalkback = Utils.findRequiredViewAsType(source, R.id.img_talkback, "field 'imgTalkback'", ImageView.class);
    target.imgTalkbackLandscape = Utils.findRequiredViewAsType(source, R.id.img_talkback_landscape, "field 'imgTalkbackLandscape'", ImageView.class);
    // This view and the next four get a listener but no activity field. The activity sees them
    // only as the v passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_record_list, "method 'onViewClicked'");
    view2131362473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video_recording, "method 'onViewClicked'");
    view2131362474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_snapshot, "method 'onViewClicked'");
    view2131362481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_preset, "method 'onViewClicked'");
    view2131362476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_snapshot_landscape, "method 'onViewClicked'");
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
    // The target is copied to a local before the field is cleared, so the nulling below still
    // reaches the activity.
    XMCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree. The activity must not
    // use these fields after unbind().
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

    // Clearing each listener breaks the link from the view to the anonymous listener, which holds
    // the target captured in the constructor.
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
