/*
 * Finds the action bar and WebView by id and assigns them to a WebViewActivity's fields; unbind
 * clears the fields again.
 */
package com.fenlenix.smarthomeapp.page.webview;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

import per.goweii.actionbarex.common.ActionBarCommon;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the field
    // in the message.
    target.actionBarCommon = Utils.findRequiredViewAsType(source, R.id.action_bar_common, "field 'actionBarCommon'", ActionBarCommon.class);
    target.commonWebView = Utils.findRequiredViewAsType(source, R.id.common_web_view, "field 'commonWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The first unbind nulls target, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionBarCommon = null;
    target.commonWebView = null;
  }
}
