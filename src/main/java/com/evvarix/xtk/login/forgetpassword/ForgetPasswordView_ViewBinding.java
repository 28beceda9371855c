/*
 * Binds the views of the password-reset screen to fields on ForgetPasswordView. It also routes
 * clicks on the back icon, the update-password button and the send-code button to that class's
 * onViewClicked method. The constructor finds each view under a root view and stores it on the
 * target. It keeps the three clickable views in fields so unbind can later detach their listeners.
 * unbind may be called only once; it clears the target's view fields and removes the click
 * listeners, which hold a reference to the activity.
 */
package com.evvarix.xtk.login.forgetpassword;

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

public class ForgetPasswordView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetPasswordView target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View view2131624230;

  private View view2131624358;

  private View view2131624313;

  @UiThread
  public ForgetPasswordView_ViewBinding(ForgetPasswordView target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordView_ViewBinding(final ForgetPasswordView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is absent from the layout or
    // the view has another type, so a layout mismatch shows up at bind time rather than on first
    // use.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // The debouncing listener drops repeat clicks that arrive before it re-arms. It then passes
    // the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.etRegiserAccount = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etRegiserAccount'", EditText.class);
    target.tvLineAccount = Utils.findRequiredViewAsType(source, R.id.tv_line_account, "field 'tvLineAccount'", TextView.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.tvRePassword = Utils.findRequiredViewAsType(source, R.id.tv_re_password, "field 'tvRePassword'", EditText.class);
    target.tvAgainPassword = Utils.findRequiredViewAsType(source, R.id.tv_again_password, "field 'tvAgainPassword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update_password, "field 'tvUpdatePassword' and method 'onViewClicked'");
    target.tvUpdatePassword = Utils.castView(view, R.id.tv_update_password, "field 'tvUpdatePassword'", TextView.class);
    view2131624358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    view2131624313 = view;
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
    ForgetPasswordView target = this.target;
    // A second call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.etRegiserAccount = null;
    target.tvLineAccount = null;
    target.etVerCode = null;
    target.etPassword = null;
    target.tvRePassword = null;
    target.tvAgainPassword = null;
    target.tvUpdatePassword = null;
    target.tvSendCode = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the view tree
    // no longer references it.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624358.setOnClickListener(null);
    view2131624358 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
  }
}
