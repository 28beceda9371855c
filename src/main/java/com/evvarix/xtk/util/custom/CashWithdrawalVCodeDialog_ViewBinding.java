/*
 * Binds the verification-code dialog's close button, account field, send-code button, code field
 * and confirm button into the dialog, and sends the three button clicks to its onViewClicked. The
 * one-argument constructor searches the dialog window's decor view, so the content view must be
 * set first. unbind releases fields and listeners and may run only once.
 */
package com.evvarix.xtk.util.custom;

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

public class CashWithdrawalVCodeDialog_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; the null check in unbind depends on this.
   */
  private CashWithdrawalVCodeDialog target;

  private View ivCloseView;

  private View tvSendCodeView;

  private View tv_cw_okView;

  @UiThread
  public CashWithdrawalVCodeDialog_ViewBinding(CashWithdrawalVCodeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashWithdrawalVCodeDialog_ViewBinding(final CashWithdrawalVCodeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout has no such id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // Each of the three buttons passes its clicked view to onViewClicked, which uses it to tell
    // them apart; debouncing drops a second click that arrives before the main thread's next post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The account field has no click handler, so it is only looked up and cast.
    target.etRegiserAccount = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etRegiserAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cw_ok, "field 'tv_cw_ok' and method 'onViewClicked'");
    target.tv_cw_ok = Utils.castView(view, R.id.tv_cw_ok, "field 'tv_cw_ok'", TextView.class);
    tv_cw_okView = view;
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
    CashWithdrawalVCodeDialog target = this.target;
    // A second unbind throws here, before it can reach the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.etRegiserAccount = null;
    target.tvSendCode = null;
    target.etVerCode = null;
    target.tv_cw_ok = null;

    // Removing listeners breaks the link each anonymous listener keeps from its view back to the
    // dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tv_cw_okView.setOnClickListener(null);
    tv_cw_okView = null;
  }
}
