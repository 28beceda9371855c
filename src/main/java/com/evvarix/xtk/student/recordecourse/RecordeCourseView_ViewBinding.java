/*
 * Wires RecordeCourseView's annotated fields to views found under a root, by default the window's
 * decor view, and routes clicks on the back image to onViewClicked. Each lookup fails if the id is
 * missing or the view has the wrong type. unbind nulls every bound field, detaches the click
 * listener and throws if it is called a second time.
 */
package com.evvarix.xtk.student.recordecourse;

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

public class RecordeCourseView_ViewBinding implements Unbinder {
  private RecordeCourseView target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View imageBackViewView;

  @UiThread
  public RecordeCourseView_ViewBinding(RecordeCourseView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordeCourseView_ViewBinding(final RecordeCourseView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // The debouncing listener ignores a click that follows too closely on the previous one, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.listviewRecordeCourse = Utils.findRequiredViewAsType(source, R.id.listview_recorde_course, "field 'listviewRecordeCourse'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordeCourseView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.listviewRecordeCourse = null;
    target.mRefreshLayout = null;

    // Removing the listener drops its reference to the activity, which the anonymous class
    // captured as target.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
  }
}
