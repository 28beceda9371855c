/*
 * Binds the phone-change screen's widgets to fields of StudentUpdatePhoneView and routes clicks on
 * the back image, the send-code text and the submit text to its onViewClicked. The one-argument
 * constructor looks up views under the window's decor view and hands them to the two-argument
 * constructor, which does the work. A missing id or a view of the wrong type stops binding with an
 * exception naming the field. unbind works once: it clears the target's seven fields and detaches
 * the three click listeners, and a second call throws.
 */
package com.evvarix.xtk.student.phone;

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

public class StudentUpdatePhoneView_ViewBinding implements Unbinder {
  private StudentUpdatePhoneView target;

  /**
   * Kept only so unbind can remove the click listener after the target's own field has been
   * cleared.
   */
  private View imageBackViewView;

  private View tvSendCodeView;

  private View tvRegisterView;

  @UiThread
  public StudentUpdatePhoneView_ViewBinding(StudentUpdatePhoneView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentUpdatePhoneView_ViewBinding(final StudentUpdatePhoneView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once. The target tells the three clickable
    // views apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.etRegiserAccount = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'etRegiserAccount'", EditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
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
    StudentUpdatePhoneView target = this.target;
    // target is cleared right after this check, so the check is what turns a repeat call into an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.etRegiserAccount = null;
    target.etVerCode = null;
    target.tvSendCode = null;
    target.tvRegister = null;

    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
