/*
 * Binds the order details screen's views into OrderDetailsView, twenty-two fields in all, and
 * sends taps on the back image to the target's no-argument onViewClicked(). Apart from that one
 * listener, each binding is a plain lookup and cast. The one-argument constructor searches the
 * target's window decor view. unbind() nulls each field, detaches the listener, and throws if run
 * a second time.
 */
package com.evvarix.xtk.teacher.order.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.util.widget.RoundImageView;
import com.evvarix.xtk.R;

public class OrderDetailsView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which sets it to null and refuses a second call.
   */
  private OrderDetailsView target;

  /**
   * Stored so unbind() can detach the back listener without using target.imageBackView, which is
   * nulled first.
   */
  private View imageBackViewView;

  @UiThread
  public OrderDetailsView_ViewBinding(OrderDetailsView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsView_ViewBinding(final OrderDetailsView target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are split so the uncast View can both carry the listener and be kept for
    // unbind().
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked(), so the handler is not told which view was tapped;
        // here only the back image is wired to it.
        target.onViewClicked();
      }
    });
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // imageView must be the project's RoundImageView; a plain ImageView under this id fails the
    // cast with IllegalStateException.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.buyNumber = Utils.findRequiredViewAsType(source, R.id.buy_number, "field 'buyNumber'", TextView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rrl = Utils.findRequiredViewAsType(source, R.id.rrl, "field 'rrl'", RelativeLayout.class);
    target.ivNameImage = Utils.findRequiredViewAsType(source, R.id.iv_name_image, "field 'ivNameImage'", ImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.layoutParent = Utils.findRequiredViewAsType(source, R.id.layout_parent, "field 'layoutParent'", LinearLayout.class);
    target.serialNumber = Utils.findRequiredViewAsType(source, R.id.serial_number, "field 'serialNumber'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.paidPrice = Utils.findRequiredViewAsType(source, R.id.paid_price, "field 'paidPrice'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    target.tvOrderMoneyLin = Utils.findRequiredViewAsType(source, R.id.tv_order_money_lin, "field 'tvOrderMoneyLin'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tv_purchase, "field 'tvPurchase'", TextView.class);
    // Field isParentPayway comes from id tv_is_parent_pay_way, and failure messages quote the
    // field name 'isParentPayway'.
    target.isParentPayway = Utils.findRequiredViewAsType(source, R.id.tv_is_parent_pay_way, "field 'isParentPayway'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsView target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.paddingView = null;
    target.tvTitleView = null;
    target.imageView = null;
    target.name = null;
    target.price = null;
    target.buyNumber = null;
    target.tv = null;
    target.rrl = null;
    target.ivNameImage = null;
    target.tvNickname = null;
    target.layoutParent = null;
    target.serialNumber = null;
    target.time = null;
    target.paidPrice = null;
    target.tvOrderMoney = null;
    target.tvOrderMoneyLin = null;
    target.tvDiscount = null;
    target.tvPayWay = null;
    target.tvPurchase = null;
    target.isParentPayway = null;
    target.tvCourseType = null;

    // The listener captures the target, so removing it drops that reference from the view.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
  }
}
