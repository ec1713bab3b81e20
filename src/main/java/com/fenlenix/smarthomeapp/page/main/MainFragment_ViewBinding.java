/*
 * Connects MainFragment's annotated view fields and its onViewClicked handler to the views under a
 * given root view. The constructor looks up each id in source and assigns the typed views to the
 * fragment's fields. It also gives six views a DebouncingOnClickListener that calls onViewClicked,
 * and keeps those six here so unbind can detach them. unbind nulls every bound field on the
 * fragment, removes the six click listeners, and can succeed only once.
 */
package com.fenlenix.smarthomeapp.page.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private MainFragment target;

  /**
   * Kept only so unbind can clear this view's click listener; the five view fields below serve the
   * same purpose.
   */
  private View viewHomeName;

  private View viewHomeListPopupArrow;

  private View viewMessageCenter;

  private View viewAdd;

  private View viewSceneSetting;

  private View viewDeviceSetting;

  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain every bound id.
    target.rvMainCommonScene = Utils.findRequiredViewAsType(source, R.id.rvMainCommonScene, "field 'rvMainCommonScene'", RecyclerView.class);
    target.rvMainCommonDevice = Utils.findRequiredViewAsType(source, R.id.rvMainCommonDevice, "field 'rvMainCommonDevice'", RecyclerView.class);
    // The description names both the field and the method, and it appears in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tvMainHomeName, "field 'tvMainHomeName' and method 'onViewClicked'");
    target.tvMainHomeName = Utils.castView(view, R.id.tvMainHomeName, "field 'tvMainHomeName'", TextView.class);
    viewHomeName = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMainTemperature = Utils.findRequiredViewAsType(source, R.id.tvMainTemperature, "field 'tvMainTemperature'", TextView.class);
    target.tvMainWeather = Utils.findRequiredViewAsType(source, R.id.tvMainWeather, "field 'tvMainWeather'", TextView.class);
    target.tvMainLocation = Utils.findRequiredViewAsType(source, R.id.tvMainLocation, "field 'tvMainLocation'", TextView.class);
    target.tvMainHumidity = Utils.findRequiredViewAsType(source, R.id.tvMainHumidity, "field 'tvMainHumidity'", TextView.class);
    target.tvMainWind = Utils.findRequiredViewAsType(source, R.id.tvMainWind, "field 'tvMainWind'", TextView.class);
    target.srlMainContainer = Utils.findRequiredViewAsType(source, R.id.srlMainContainer, "field 'srlMainContainer'", SwipeRefreshLayout.class);
    target.nsvMainContainer = Utils.findRequiredViewAsType(source, R.id.nsvMainContainer, "field 'nsvMainContainer'", NestedScrollView.class);
    // Bound as a plain View because the fragment only changes its alpha.
    target.mainTopBack = Utils.findRequiredView(source, R.id.mainTopBack, "field 'mainTopBack'");
    view = Utils.findRequiredView(source, R.id.homeListPopupArrow, "field 'homeListPopupArrow' and method 'onViewClicked'");
    target.homeListPopupArrow = Utils.castView(view, R.id.homeListPopupArrow, "field 'homeListPopupArrow'", ImageView.class);
    viewHomeListPopupArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four ids have no field on the fragment; they are looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.messageCenterView, "method 'onViewClicked'");
    viewMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.addView, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sceneSettingView, "method 'onViewClicked'");
    viewSceneSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.deviceSettingView, "method 'onViewClicked'");
    viewDeviceSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainFragment target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any use of these fragment fields throws NullPointerException.
    target.rvMainCommonScene = null;
    target.rvMainCommonDevice = null;
    target.tvMainHomeName = null;
    target.tvMainTemperature = null;
    target.tvMainWeather = null;
    target.tvMainLocation = null;
    target.tvMainHumidity = null;
    target.tvMainWind = null;
    target.srlMainContainer = null;
    target.nsvMainContainer = null;
    target.mainTopBack = null;
    target.homeListPopupArrow = null;

    viewHomeName.setOnClickListener(null);
    viewHomeName = null;
    viewHomeListPopupArrow.setOnClickListener(null);
    viewHomeListPopupArrow = null;
    viewMessageCenter.setOnClickListener(null);
    viewMessageCenter = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewSceneSetting.setOnClickListener(null);
    viewSceneSetting = null;
    viewDeviceSetting.setOnClickListener(null);
    viewDeviceSetting = null;
  }
}
