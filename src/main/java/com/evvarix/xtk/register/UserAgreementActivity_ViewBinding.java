/*
 * Wires the views of a UserAgreementActivity into its fields and clears them again. The
 * one-argument constructor binds against the window's decor view. The two-argument form looks up
 * each id in source and throws at once when a view is missing or has the wrong type.
 */
package com.evvarix.xtk.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class UserAgreementActivity_ViewBinding implements Unbinder {
  private UserAgreementActivity target;

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAgreementActivity_ViewBinding(UserAgreementActivity target, View source) {
    this.target = target;

    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // In this layout, the tv_user_agreement id must be a WebView, or the typed lookup throws.
    target.webView = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws instead of silently
    // doing nothing, and each field is cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.webView = null;
  }
}
