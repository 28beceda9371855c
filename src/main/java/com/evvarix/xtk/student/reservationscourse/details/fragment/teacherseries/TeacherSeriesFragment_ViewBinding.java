/*
 * Binds the teacher-series fragment's SwipeRefreshLayout, no-data view and swipe-menu list from
 * the root view passed as source. The lookups fail with an exception naming the field when an id
 * is missing or a view has the wrong type. No clicks are bound. unbind clears the fields once; a
 * second call throws.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.teacherseries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class TeacherSeriesFragment_ViewBinding implements Unbinder {
  private TeacherSeriesFragment target;

  @UiThread
  public TeacherSeriesFragment_ViewBinding(TeacherSeriesFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.tvNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.listviewReservationsCourse = Utils.findRequiredViewAsType(source, R.id.listview_reservations_course, "field 'listviewReservationsCourse'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets target be nulled first, so a repeat call is caught by the null check.
    TeacherSeriesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.tvNoData = null;
    target.listviewReservationsCourse = null;
  }
}
