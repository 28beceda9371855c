/*
 * Connects TeacherIndentActivity's annotated fields and click handlers to views found under a
 * source view, and disconnects them in unbind. The one-argument constructor searches the activity
 * window's decor view. Each clickable view is kept in its own field so unbind can detach its
 * listener. unbind may run only once.
 */
package com.evvarix.xtk.teacher.indent;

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

public class TeacherIndentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already released.
   */
  private TeacherIndentActivity target;

  /**
   * Holds the prev_month view so unbind can remove its click listener.
   */
  private View view2131624298;

  /**
   * Holds the next_month view so unbind can remove its click listener.
   */
  private View view2131624300;

  /**
   * Holds the image_back_view view so unbind can remove its click listener.
   */
  private View view2131624230;

  @UiThread
  public TeacherIndentActivity_ViewBinding(TeacherIndentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherIndentActivity_ViewBinding(final TeacherIndentActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent or the view has another type, ButterKnife's Utils throws, with the
    // quoted text naming the field in the message.
    target.monthcalendar = Utils.findRequiredViewAsType(source, R.id.monthcalendar, "field 'monthcalendar'", MonthCalendar.class);
    target.dateText = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateText'", TextView.class);
    // This view is both stored in a field and given a listener. It is found once, then cast
    // separately, and the same reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.prev_month, "field 'prev_month' and method 'toLastMonth'");
    target.prev_month = Utils.castView(view, R.id.prev_month, "field 'prev_month'", TextView.class);
    view2131624298 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toLastMonth(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month, "field 'next_month' and method 'toNextMonth'");
    target.next_month = Utils.castView(view, R.id.next_month, "field 'next_month'", TextView.class);
    view2131624300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toNextMonth(clickedView);
      }
    });
    target.recycler_time = Utils.findRequiredViewAsType(source, R.id.recycler_time, "field 'recycler_time'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'exit'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // exit takes no View, so the clicked view is not passed on.
        target.exit();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIndentActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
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

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the target activity.
    view2131624298.setOnClickListener(null);
    view2131624298 = null;
    view2131624300.setOnClickListener(null);
    view2131624300 = null;
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
  }
}
