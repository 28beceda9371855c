/*
 * Connects TeacherCalendarActivity to its layout: each bound field is looked up by id in a source
 * view and assigned, and the clickable views get DebouncingOnClickListener wrappers that call the
 * matching activity methods. Those clickable views are also kept in private fields so unbind can
 * detach their listeners after clearing the activity's references. Both reservation buttons call
 * the same onViewClicked, which tells them apart by view id.
 */
package com.evvarix.xtk.teacher.curriculum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.prinolia.calendar.calendar.MonthCalendar;

public class TeacherCalendarActivity_ViewBinding implements Unbinder {
  private TeacherCalendarActivity target;

  private View prevMonthView;
  private View nextMonthView;
  private View backView;
  private View noReservationView;
  private View reservationView;

  /**
   * Binding to the decor view lets the lookups search the whole window content.
   */
  @UiThread
  public TeacherCalendarActivity_ViewBinding(TeacherCalendarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherCalendarActivity_ViewBinding(final TeacherCalendarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in its message, when
    // the id is absent or the view has another type.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prev_month, "field 'prev_month' and method 'toLastMonth'");
    target.prev_month = Utils.castView(view, R.id.prev_month, "field 'prev_month'", TextView.class);
    prevMonthView = view;
    // DebouncingOnClickListener drops clicks on any bound view until its re-enable task has run on
    // the main thread, so a quick double tap doesn't page twice.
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
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.exit();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // paddingView is kept as a plain View, so no cast is needed.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.tv_set_no_reservation, "field 'tvSetNoReservation' and method 'onViewClicked'");
    target.tvSetNoReservation = Utils.castView(view, R.id.tv_set_no_reservation, "field 'tvSetNoReservation'", TextView.class);
    noReservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_reservation, "field 'tvSetReservation' and method 'onViewClicked'");
    target.tvSetReservation = Utils.castView(view, R.id.tv_set_reservation, "field 'tvSetReservation'", TextView.class);
    reservationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  /**
   * A second call throws because the first nulled target; activity fields are cleared first, then
   * each stored view loses its listener and is dropped so the binding holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    TeacherCalendarActivity target = this.target;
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
    target.tvSetNoReservation = null;
    target.tvSetReservation = null;
    target.ll = null;

    prevMonthView.setOnClickListener(null);
    prevMonthView = null;
    nextMonthView.setOnClickListener(null);
    nextMonthView = null;
    backView.setOnClickListener(null);
    backView = null;
    noReservationView.setOnClickListener(null);
    noReservationView = null;
    reservationView.setOnClickListener(null);
    reservationView = null;
  }
}
