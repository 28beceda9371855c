/*
 * Connects LoginView's annotated fields to views under a root and hooks six clickable views to
 * LoginView.onViewClicked through debouncing listeners. The constructor looks up every view,
 * throwing if one is missing or of the wrong type, and keeps each clickable view so unbind can
 * later remove its listener. unbind nulls the screen's fields, detaches the listeners and drops
 * its own references, and may run only once.
 */
package com.evvarix.xtk.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View imageBackViewView;

  private View tvRightTitleView;

  private View tvLoginView;

  private View tvLoginWxView;

  private View tvForgetPasswordView;

  private View tvSmsVerificationLoginView;

  @UiThread
  public LoginView_ViewBinding(LoginView target) {
    // With no root given, the activity's window decor view is searched, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // paddingView is bound as a plain View, so no type check applies to it.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // The debouncing listener ignores further clicks until the main thread has run its re-enable,
    // so several taps in one frame count once, before onViewClicked applies its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The four login buttons from here on have no field in LoginView; only their listeners are
    // set, and each view is kept here solely for unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_wx, "method 'onViewClicked'");
    tvLoginWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sms_verification_login, "method 'onViewClicked'");
    tvSmsVerificationLoginView = view;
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
    LoginView target = this.target;
    // A second unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the screen's fields lets the views be released while the activity object is still
    // referenced.
    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.etAccount = null;
    target.etPassword = null;

    // Removing each listener breaks the link from the view back to the activity captured by the
    // anonymous listener.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginWxView.setOnClickListener(null);
    tvLoginWxView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvSmsVerificationLoginView.setOnClickListener(null);
    tvSmsVerificationLoginView = null;
  }
}
