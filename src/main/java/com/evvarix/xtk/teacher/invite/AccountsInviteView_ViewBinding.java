/*
 * Binds the invite screen's views into AccountsInviteView and sends taps on the back image and the
 * register text to target.onViewClicked(View). Both listeners pass the tapped view, so a single
 * handler serves both. The one-argument constructor searches the target's window decor view.
 * unbind() nulls the eight fields, then detaches the two listeners, and throws on a second call.
 */
package com.evvarix.xtk.teacher.invite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class AccountsInviteView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); once it is null, a further unbind() throws IllegalStateException.
   */
  private AccountsInviteView target;

  /**
   * Both View fields keep the clickable views uncast, solely so unbind() can remove their
   * listeners.
   */
  private View imageBackViewView;

  private View tvRegisterView;

  @UiThread
  public AccountsInviteView_ViewBinding(AccountsInviteView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountsInviteView_ViewBinding(final AccountsInviteView target, View source) {
    this.target = target;

    View view;
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    // Field ivInfoIcon is filled from id iv_info_image, so a failure here quotes 'ivInfoIcon' even
    // though the id is spelled differently.
    target.ivInfoIcon = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivInfoIcon'", ImageView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    // Debounced like the back image: one tap yields one onViewClicked(View) call until the main
    // thread runs the posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountsInviteView target = this.target;
    // Throws before nulling anything, so a repeated unbind() changes no state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleView = null;
    target.imageBackView = null;
    target.tvInviteCode = null;
    target.ivInfoIcon = null;
    target.ivQRCode = null;
    target.tvRegister = null;
    target.tvHint = null;
    target.paddingView = null;

    // Each listener captures the target; detaching both releases that reference from the views.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
