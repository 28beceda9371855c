/*
 * Connects LiveCourseView's annotated fields to views found by id and attaches the back-arrow
 * click, then clears them again. The one-argument constructor searches the activity's decor view,
 * and both constructors fill every bound field at once. unbind nulls those fields and removes the
 * click listener, and it may run only once.
 */
package com.evvarix.xtk.student.livecourse;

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

public class LiveCourseView_ViewBinding implements Unbinder {
  /**
   * Set back to null by unbind; null marks the binding as released.
   */
  private LiveCourseView target;

  /**
   * Kept so unbind can remove the listener attached here.
   */
  private View imageBackView;

  @UiThread
  public LiveCourseView_ViewBinding(LiveCourseView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCourseView_ViewBinding(final LiveCourseView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the id, naming the field in the message.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackView = view;
    // The debouncing listener drops clicks that come too quickly after one another, then calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.listviewLiveCourse = Utils.findRequiredViewAsType(source, R.id.listview_live_course, "field 'listviewLiveCourse'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveCourseView target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.listviewLiveCourse = null;
    target.mRefreshLayout = null;

    imageBackView.setOnClickListener(null);
    imageBackView = null;
  }
}
