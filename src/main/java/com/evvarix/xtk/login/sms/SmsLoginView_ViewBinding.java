/*
 * Binds the SMS login screen's views to SmsLoginView fields. It routes clicks on the back icon,
 * the login button and the send-code button to onViewClicked, which tells them apart by view id.
 * The three clickable views are kept in fields so unbind can detach their listeners after clearing
 * the target's view fields. unbind may be called only once.
 */
package com.evvarix.xtk.login.sms;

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

public class SmsLoginView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are already gone.
   */
  private SmsLoginView target;

  private View view2131624230;

  private View view2131624685;

  private View view2131624313;

  @UiThread
  public SmsLoginView_ViewBinding(SmsLoginView target) {
    // Searches the activity's whole window layout through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmsLoginView_ViewBinding(final SmsLoginView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing or the view's
    // type differs, so layout mismatches appear when binding.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // Clicks pass the debouncing listener first; SmsLoginView then applies its own fast
    // double-click check per id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.etRegiserAccount = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etRegiserAccount'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_login, "field 'tvSmsLogin' and method 'onViewClicked'");
    target.tvSmsLogin = Utils.castView(view, R.id.tv_sms_login, "field 'tvSmsLogin'", TextView.class);
    view2131624685 = view;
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
    SmsLoginView target = this.target;
    // A second unbind fails here rather than nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.etRegiserAccount = null;
    target.etVerCode = null;
    target.tvSmsLogin = null;
    target.tvSendCode = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624685.setOnClickListener(null);
    view2131624685 = null;
    view2131624313.setOnClickListener(null);
    view2131624313 = null;
  }
}
