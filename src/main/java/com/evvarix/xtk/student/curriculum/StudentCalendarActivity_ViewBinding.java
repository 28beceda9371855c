/*
 * Connects StudentCalendarActivity's annotated fields and click handlers to the views in its
 * layout, and undoes that on unbind. The constructor looks up each required view by id and casts
 * it to the field's type. For the four clickable views it installs a debouncing listener that
 * forwards to the activity method, and it keeps each of those views so unbind can later detach the
 * listener. unbind may run only once; it clears the target reference first, then every field and
 * listener.
 */
package com.evvarix.xtk.student.curriculum;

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
import com.evvarix.xtk.util.ui.MyRecyclerView;
import com.prinolia.calendar.calendar.MonthCalendar;

public class StudentCalendarActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private StudentCalendarActivity target;

  /**
   * Kept only so unbind can remove the click listener from the previous-month view.
   */
  private View view2131624298;

  /**
   * Next-month view, kept for listener removal.
   */
  private View view2131624300;

  /**
   * Back button view, kept for listener removal.
   */
  private View view2131624230;

  /**
   * Register button view, kept for listener removal.
   */
  private View view2131624408;

  @UiThread
  public StudentCalendarActivity_ViewBinding(StudentCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentCalendarActivity_ViewBinding(final StudentCalendarActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view has
    // the wrong type.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateText'", TextView.class);
    // Each clickable view is found once and reused for both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.prev_month, "field 'prev_month' and method 'toLastMonth'");
    target.prev_month = Utils.castView(view, R.id.prev_month, "field 'prev_month'", TextView.class);
    view2131624298 = view;
    // DebouncingOnClickListener drops a click that arrives while another is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLastMonth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'toNextMonth'");
    target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", TextView.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextMonth(p0);
      }
    });
    target.recycler_time = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recycler_time'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'exit'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.et_regiser_account, "field 'tvPhone'", EditText.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.ivClassDescribe = Utils.findRequiredViewAsType(source, R.id.iv_class_describe, "field 'ivClassDescribe'", EditText.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere' and method 'onViewClicked'");
    target.tvImmediatelyRegistere = Utils.castView(view, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere'", TextView.class);
    view2131624408 = view;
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
    StudentCalendarActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the activity's views be released.
    target.monthcalendar = null;
    target.dateText = null;
    target.prev_month = null;
    target.next_month = null;
    target.recycler_time = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvPhone = null;
    target.tvDescribe = null;
    target.ivClassDescribe = null;
    target.tvMoney = null;
    target.tvClassTime = null;
    target.tvImmediatelyRegistere = null;

    // Listeners are removed so the views no longer hold the anonymous classes that reference the
    // activity.
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
  }
}
