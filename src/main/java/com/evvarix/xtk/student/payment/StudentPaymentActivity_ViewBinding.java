/*
 * Connects StudentPaymentActivity's annotated fields to the views of its layout, and wires five of
 * those views to the activity's onClick method; unbind undoes both. The constructor looks up each
 * id under a source view, checks the view's type and stores it in the activity. For clickable
 * views it also keeps the view in a private field. unbind reads those fields to detach the
 * listeners, and it can run only once per binding.
 */
package com.evvarix.xtk.student.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it, which is how a second unbind is detected.
   */
  private StudentPaymentActivity target;

  private View view2131624230;

  private View view2131624461;

  private View view2131624465;

  private View view2131624466;

  private View view2131624468;

  @UiThread
  public StudentPaymentActivity_ViewBinding(StudentPaymentActivity target) {
    // With no source view given, the window's decor view is searched, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentPaymentActivity_ViewBinding(final StudentPaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the field and method when the layout lacks the
    // id, and castView fails when the view is not the declared type.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onClick'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields without a click handler are only looked up and cast; no view is kept for unbind.
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.ivCourseImg = Utils.findRequiredViewAsType(source, R.id.iv_course_img, "field 'ivCourseImg'", ImageView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCouseName = Utils.findRequiredViewAsType(source, R.id.tv_couse_name, "field 'tvCouseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_way, "field 'rlPayWay' and method 'onClick'");
    target.rlPayWay = Utils.castView(view, R.id.rl_pay_way, "field 'rlPayWay'", RelativeLayout.class);
    view2131624461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_aggrement, "field 'ivAggrement' and method 'onClick'");
    target.ivAggrement = Utils.castView(view, R.id.iv_aggrement, "field 'ivAggrement'", ImageView.class);
    view2131624465 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_aggrement_name, "field 'tvAggrementName' and method 'onClick'");
    target.tvAggrementName = Utils.castView(view, R.id.tv_aggrement_name, "field 'tvAggrementName'", TextView.class);
    view2131624466 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_money, "field 'tvOrderMoney'", TextView.class);
    // The commit radio button is bound last; its listener routes to the same onClick, where the
    // view id picks the action.
    view = Utils.findRequiredView(source, R.id.rb_commit_order, "field 'rbCommitOrder' and method 'onClick'");
    target.rbCommitOrder = Utils.castView(view, R.id.rb_commit_order, "field 'rbCommitOrder'", RadioButton.class);
    view2131624468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentPaymentActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.ivCourseImg = null;
    target.tvCoursePrice = null;
    target.tvCouseName = null;
    target.rlPayWay = null;
    target.tvPayWay = null;
    target.tvTotalMoney = null;
    target.ivAggrement = null;
    target.tvAggrementName = null;
    target.tvOrderMoney = null;
    target.rbCommitOrder = null;

    // Listeners are removed from the stored views so that these views no longer call into the
    // activity.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624461.setOnClickListener(null);
    view2131624461 = null;
    view2131624465.setOnClickListener(null);
    view2131624465 = null;
    view2131624466.setOnClickListener(null);
    view2131624466 = null;
    view2131624468.setOnClickListener(null);
    view2131624468 = null;
  }
}
