/*
 * Fills OrderFragment's view fields by id from a source view when constructed, and sets them back
 * to null on unbind. Each lookup uses findRequiredViewAsType, which fails when the id is absent or
 * the view has a different type. The error names the field, for example "field 'viewPager'". The
 * target reference doubles as a once-only flag, so unbind succeeds exactly once.
 */
package com.evvarix.xtk.student.fragment.ordermanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live. Setting it to null on unbind marks the bindings as
   * cleared.
   */
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Every field here is required. A layout missing any of these ids fails at bind time instead
    // of producing a null field later.
    target.rgPayState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'rgPayState'", RadioGroup.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_all_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbNonPayment = Utils.findRequiredViewAsType(source, R.id.rb_non_payment, "field 'rbNonPayment'", RadioButton.class);
    target.rbPayment = Utils.findRequiredViewAsType(source, R.id.rb_payment, "field 'rbPayment'", RadioButton.class);
    target.rbFinish = Utils.findRequiredViewAsType(source, R.id.rb_finish, "field 'rbFinish'", RadioButton.class);
    target.rbRefund = Utils.findRequiredViewAsType(source, R.id.rb_refund, "field 'rbRefund'", RadioButton.class);
    target.ivArrowLine = Utils.findRequiredViewAsType(source, R.id.iv_arrow_line, "field 'ivArrowLine'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A repeated unbind throws IllegalStateException rather than silently clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgPayState = null;
    target.rbAllOrder = null;
    target.rbNonPayment = null;
    target.rbPayment = null;
    target.rbFinish = null;
    target.rbRefund = null;
    target.ivArrowLine = null;
    target.viewPager = null;
  }
}
