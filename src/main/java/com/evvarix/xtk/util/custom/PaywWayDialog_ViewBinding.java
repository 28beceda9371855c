/*
 * Connects a PaywWayDialog's views to its fields and sends taps on the close icon and the three
 * pay rows to the dialog's onViewClicked. The constructor looks each view up by id in source,
 * failing if one is missing or has the wrong type. It also keeps the four clickable views so that
 * unbind() can remove their listeners. unbind() nulls the dialog's fields and this binding's own
 * references, and a second call throws IllegalStateException.
 */
package com.evvarix.xtk.util.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class PaywWayDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which also serves as the mark that the bindings are already cleared.
   */
  private PaywWayDialog target;

  /**
   * The four view fields keep the clickable views so unbind() can still reach their listeners
   * after it has nulled the dialog's fields.
   */
  private View ivCloseView;

  private View rlAlipayLayoutView;

  private View rlWxpayLayoutView;

  private View rlParentPayLayoutView;

  @UiThread
  public PaywWayDialog_ViewBinding(PaywWayDialog target) {
    // Binds against the dialog window's decor view, so the dialog's content must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaywWayDialog_ViewBinding(final PaywWayDialog target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, and it goes into the error raised when no view
    // has this id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_alipay_layout, "field 'rlAlipayLayout' and method 'onViewClicked'");
    target.rlAlipayLayout = Utils.castView(view, R.id.rl_alipay_layout, "field 'rlAlipayLayout'", RelativeLayout.class);
    rlAlipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check boxes get no click listeners here; only the rows around them react to taps.
    target.cbAlipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_wxpay_layout, "field 'rlWxpayLayout' and method 'onViewClicked'");
    target.rlWxpayLayout = Utils.castView(view, R.id.rl_wxpay_layout, "field 'rlWxpayLayout'", RelativeLayout.class);
    rlWxpayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbWxpay = Utils.findRequiredViewAsType(source, R.id.cb_wxpay, "field 'cbWxpay'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_parent_pay_layout, "field 'rlParentPayLayout' and method 'onViewClicked'");
    target.rlParentPayLayout = Utils.castView(view, R.id.rl_parent_pay_layout, "field 'rlParentPayLayout'", RelativeLayout.class);
    rlParentPayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbParentPay = Utils.findRequiredViewAsType(source, R.id.cb_parent_pay, "field 'cbParentPay'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaywWayDialog target = this.target;
    // Guards against a second unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rlAlipayLayout = null;
    target.cbAlipay = null;
    target.rlWxpayLayout = null;
    target.cbWxpay = null;
    target.rlParentPayLayout = null;
    target.cbParentPay = null;

    // The listeners are removed because each anonymous listener holds the dialog, and the views
    // would otherwise keep referencing it.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlAlipayLayoutView.setOnClickListener(null);
    rlAlipayLayoutView = null;
    rlWxpayLayoutView.setOnClickListener(null);
    rlWxpayLayoutView = null;
    rlParentPayLayoutView.setOnClickListener(null);
    rlParentPayLayoutView = null;
  }
}
