/*
 * ButterKnife binder for TeaOrderView. The constructor looks up each annotated view under a root,
 * casts it and assigns it to the activity's field, then hooks the back image's clicks to
 * onViewClicked. unbind reverses all of this and may run only once.
 */
package com.evvarix.xtk.teacher.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class TeaOrderView_ViewBinding implements Unbinder {
  private TeaOrderView target;

  private View imageBackViewClickView;

  @UiThread
  public TeaOrderView_ViewBinding(TeaOrderView target) {
    // Without an explicit root, lookups search the activity's whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeaOrderView_ViewBinding(final TeaOrderView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, naming the field in the message.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    // The clicked view is kept separately so that unbind can still detach its listener after the
    // target's field is nulled.
    imageBackViewClickView = view;
    // The debouncing listener ignores repeat clicks that land before the main thread re-enables it
    // after the first, so a double tap does not call exit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.rgPayState = Utils.findRequiredViewAsType(source, R.id.pay_state, "field 'rgPayState'", RadioGroup.class);
    target.rbAllOrder = Utils.findRequiredViewAsType(source, R.id.rb_course_order, "field 'rbAllOrder'", RadioButton.class);
    target.rbNonPayment = Utils.findRequiredViewAsType(source, R.id.rb_series_order, "field 'rbNonPayment'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaOrderView target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.rgPayState = null;
    target.rbAllOrder = null;
    target.rbNonPayment = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    imageBackViewClickView.setOnClickListener(null);
    imageBackViewClickView = null;
  }
}
