/*
 * Binds the order detail screen: order and course text fields, a paid-order info block, four
 * payment rows each made of a CheckBox and its surrounding RelativeLayout, a pay-now RadioButton
 * and the bottom layout. Ten views (the back image, the four checkboxes, the four rows and
 * rb_pay_now) forward taps to the target's onViewClicked with the tapped view, so that one handler
 * must distinguish them by view. Those ten views are also kept in this object, and unbind uses
 * them to remove the listeners after nulling all 32 target fields; a second unbind throws.
 */
package com.evvarix.xtk.student.order.orderdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentOrderDetailView_ViewBinding implements Unbinder {
  private StudentOrderDetailView target;

  /**
   * Ten kept references, one per view with a listener; unbind needs them because the target's
   * fields are nulled first.
   */
  private View imageBackViewView;

  private View cbAlipayView;

  private View rlAlipayLayoutView;

  private View cbWxView;

  private View rlWxLayoutView;

  private View cbParentView;

  private View rlParentLayoutView;

  private View cbHuabeiView;

  private View rlHuabeiLayoutView;

  private View rbPayNowView;

  @UiThread
  public StudentOrderDetailView_ViewBinding(StudentOrderDetailView target) {
    // Searches the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentOrderDetailView_ViewBinding(final StudentOrderDetailView target, View source) {
    this.target = target;

    View view;
    // Each clickable view follows the same steps: find it, cast it into the target field, keep it
    // for unbind, attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // paddingView is a plain View, so no type check applies to it.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // From here to llHasPayLayout the views are only stored; none gets a listener in this binding.
    target.tvSerialNumber = Utils.findRequiredViewAsType(source, R.id.tv_serial_number, "field 'tvSerialNumber'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseType = Utils.findRequiredViewAsType(source, R.id.tv_course_type, "field 'tvCourseType'", TextView.class);
    target.tvBuyTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'tvBuyTime'", TextView.class);
    target.tvRealPrice = Utils.findRequiredViewAsType(source, R.id.tv_real_price, "field 'tvRealPrice'", TextView.class);
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tvOrderPrice'", TextView.class);
    target.tvOrderOffer = Utils.findRequiredViewAsType(source, R.id.tv_order_offer, "field 'tvOrderOffer'", TextView.class);
    target.tvRealPay = Utils.findRequiredViewAsType(source, R.id.tv_real_pay, "field 'tvRealPay'", TextView.class);
    target.rlPayListLayout = Utils.findRequiredViewAsType(source, R.id.rl_pay_list_layout, "field 'rlPayListLayout'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvPersonName = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tvPersonName'", TextView.class);
    target.ivPersonPhoto = Utils.findRequiredViewAsType(source, R.id.iv_person_photo, "field 'ivPersonPhoto'", ImageView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.tvIsPayOther = Utils.findRequiredViewAsType(source, R.id.tv_is_pay_other, "field 'tvIsPayOther'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llHasPayLayout = Utils.findRequiredViewAsType(source, R.id.ll_has_pay_layout, "field 'llHasPayLayout'", LinearLayout.class);
    // The CheckBox and the row around it both get listeners, so a tap on either reaches
    // onViewClicked, with a different view passed each time.
    view = Utils.findRequiredView(source, R.id.cb_alipay, "field 'cbAlipay' and method 'onViewClicked'");
    target.cbAlipay = Utils.castView(view, R.id.cb_alipay, "field 'cbAlipay'", CheckBox.class);
    cbAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The row listener is separate from the checkbox listener; the handler has to treat both ids
    // if they should act alike.
    view = Utils.findRequiredView(source, R.id.rl_alipay_layout, "field 'rlAlipayLayout' and method 'onViewClicked'");
    target.rlAlipayLayout = Utils.castView(view, R.id.rl_alipay_layout, "field 'rlAlipayLayout'", RelativeLayout.class);
    rlAlipayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same checkbox-plus-row pairing as above, for cb_wx and rl_wx_layout.
    view = Utils.findRequiredView(source, R.id.cb_wx, "field 'cbWx' and method 'onViewClicked'");
    target.cbWx = Utils.castView(view, R.id.cb_wx, "field 'cbWx'", CheckBox.class);
    cbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wx_layout, "field 'rlWxLayout' and method 'onViewClicked'");
    target.rlWxLayout = Utils.castView(view, R.id.rl_wx_layout, "field 'rlWxLayout'", RelativeLayout.class);
    rlWxLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pairing again, for cb_parent and rl_parent_layout.
    view = Utils.findRequiredView(source, R.id.cb_parent, "field 'cbParent' and method 'onViewClicked'");
    target.cbParent = Utils.castView(view, R.id.cb_parent, "field 'cbParent'", CheckBox.class);
    cbParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_parent_layout, "field 'rlParentLayout' and method 'onViewClicked'");
    target.rlParentLayout = Utils.castView(view, R.id.rl_parent_layout, "field 'rlParentLayout'", RelativeLayout.class);
    rlParentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last pair, for cb_huabei and rl_huabei_layout.
    view = Utils.findRequiredView(source, R.id.cb_huabei, "field 'cbHuabei' and method 'onViewClicked'");
    target.cbHuabei = Utils.castView(view, R.id.cb_huabei, "field 'cbHuabei'", CheckBox.class);
    cbHuabeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huabei_layout, "field 'rlHuabeiLayout' and method 'onViewClicked'");
    target.rlHuabeiLayout = Utils.castView(view, R.id.rl_huabei_layout, "field 'rlHuabeiLayout'", RelativeLayout.class);
    rlHuabeiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rb_pay_now is cast to RadioButton; a different view type under that id makes the cast throw
    // IllegalStateException.
    view = Utils.findRequiredView(source, R.id.rb_pay_now, "field 'rbPayNow' and method 'onViewClicked'");
    target.rbPayNow = Utils.castView(view, R.id.rb_pay_now, "field 'rbPayNow'", RadioButton.class);
    rbPayNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom layout is stored without a listener.
    target.rlBottomLayout = Utils.findRequiredViewAsType(source, R.id.rl_bottom_layout, "field 'rlBottomLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentOrderDetailView target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 32 fields set by the constructor are nulled, including the clickable ones.
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvSerialNumber = null;
    target.ivImg = null;
    target.tvName = null;
    target.tvCourseType = null;
    target.tvBuyTime = null;
    target.tvRealPrice = null;
    target.tvOldPrice = null;
    target.tvBuyNum = null;
    target.tvOrderPrice = null;
    target.tvOrderOffer = null;
    target.tvRealPay = null;
    target.rlPayListLayout = null;
    target.tvOrderType = null;
    target.tvPersonName = null;
    target.ivPersonPhoto = null;
    target.tvPayTime = null;
    target.tvIsPayOther = null;
    target.tvPayType = null;
    target.llHasPayLayout = null;
    target.cbAlipay = null;
    target.rlAlipayLayout = null;
    target.cbWx = null;
    target.rlWxLayout = null;
    target.cbParent = null;
    target.rlParentLayout = null;
    target.cbHuabei = null;
    target.rlHuabeiLayout = null;
    target.rbPayNow = null;
    target.rlBottomLayout = null;

    // Removing the ten listeners before dropping the kept views ensures no listener still refers
    // to the target after unbind.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    cbAlipayView.setOnClickListener(null);
    cbAlipayView = null;
    rlAlipayLayoutView.setOnClickListener(null);
    rlAlipayLayoutView = null;
    cbWxView.setOnClickListener(null);
    cbWxView = null;
    rlWxLayoutView.setOnClickListener(null);
    rlWxLayoutView = null;
    cbParentView.setOnClickListener(null);
    cbParentView = null;
    rlParentLayoutView.setOnClickListener(null);
    rlParentLayoutView = null;
    cbHuabeiView.setOnClickListener(null);
    cbHuabeiView = null;
    rlHuabeiLayoutView.setOnClickListener(null);
    rlHuabeiLayoutView = null;
    rbPayNowView.setOnClickListener(null);
    rbPayNowView = null;
  }
}
