/*
 * Binds AboutActivity's version TextView and routes clicks on the privacy_policy view to
 * onViewClicked. unbind clears the field and the listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.fenlenix.smarthomeapp.page.mine.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlenix.smarthomeapp.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View viewPrivacyPolicy;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, failing when tv_app_version is absent
    // or is not a TextView.
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'onViewClicked'");
    viewPrivacyPolicy = view;
    // The debouncing listener keeps a quick double tap from opening the web page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above.
    this.target = null;

    target.tvAppVersion = null;

    viewPrivacyPolicy.setOnClickListener(null);
    viewPrivacyPolicy = null;
  }
}
