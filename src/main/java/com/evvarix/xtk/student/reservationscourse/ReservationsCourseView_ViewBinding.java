/*
 * Connects ReservationsCourseView's annotated fields to views found by id and routes back-image
 * clicks to onViewClicked. The constructor looks each view up in the given source, or in the
 * activity's decor view by default. unbind nulls the fields and removes the click listener, and it
 * may run only once.
 */
package com.evvarix.xtk.student.reservationscourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ReservationsCourseView_ViewBinding implements Unbinder {
  private ReservationsCourseView target;

  /**
   * Keeps the back image so that unbind can detach its click listener.
   */
  private View view2131624230;

  @UiThread
  public ReservationsCourseView_ViewBinding(ReservationsCourseView target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationsCourseView_ViewBinding(final ReservationsCourseView target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the field in its message, if the id is missing from the
    // layout.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a burst of taps calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.listviewReservationsCourse = Utils.findRequiredViewAsType(source, R.id.listview_reservations_course, "field 'listviewReservationsCourse'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ReservationsCourseView target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.listviewReservationsCourse = null;
    target.mRefreshLayout = null;
    target.noDataView = null;

    // Removing the listener drops the reference its anonymous class holds to the target.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
  }
}
