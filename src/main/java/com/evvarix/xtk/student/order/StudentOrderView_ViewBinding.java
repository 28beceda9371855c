/*
 * Butter Knife binding for the schedule screen. The constructor finds each required view under the
 * source root and assigns it to the activity's fields. It gives the previous, next and back views
 * debounced listeners that call toLastMonth, toNextMonth and exit. It keeps those three views so
 * unbind can clear the target's fields and detach the listeners.
 */
package com.evvarix.xtk.student.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.prinolia.calendar.calendar.MonthCalendar;

public class StudentOrderView_ViewBinding implements Unbinder {
  private StudentOrderView target;

  /**
   * Held apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View prevMonthView;
  private View nextMonthView;
  private View imageBackView;

  @UiThread
  public StudentOrderView_ViewBinding(StudentOrderView target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentOrderView_ViewBinding(final StudentOrderView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted text names the field in the error.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prev_month, "field 'prev_month' and method 'toLastMonth'");
    target.prev_month = Utils.castView(view, R.id.prev_month, "field 'prev_month'", TextView.class);
    prevMonthView = view;
    // The debouncing listener suppresses rapid repeated clicks before calling the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLastMonth(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'toNextMonth'");
    target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", TextView.class);
    nextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNextMonth(p0);
      }
    });
    target.recycler_time = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recycler_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'exit'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentOrderView target = this.target;
    // A second unbind throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.monthcalendar = null;
    target.dateText = null;
    target.prev_month = null;
    target.next_month = null;
    target.recycler_time = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;

    // Listeners are removed through the saved views, because the target's fields were already set
    // to null above.
    prevMonthView.setOnClickListener(null);
    prevMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
