/*
 * Connects CourseIntroductionMoreView's fields to the views in its layout. The constructor looks
 * up each view by id under a root view, casts it to the field's type and stores it. The
 * constructor also sets a click listener on the back image that calls onViewClicked. unbind clears
 * the fields and that listener, and it can run only once.
 */
package com.evvarix.xtk.student.courseIntroduction;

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

public class CourseIntroductionMoreView_ViewBinding implements Unbinder {
  private CourseIntroductionMoreView target;

  /**
   * Kept so that unbind can remove the listener that was set on the back image.
   */
  private View imageBackViewView;

  @UiThread
  public CourseIntroductionMoreView_ViewBinding(CourseIntroductionMoreView target) {
    // The decor view is the root, so every lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseIntroductionMoreView_ViewBinding(final CourseIntroductionMoreView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.classListview = Utils.findRequiredViewAsType(source, R.id.class_listview, "field 'classListview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseIntroductionMoreView target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.classListview = null;
    target.mRefreshLayout = null;
    target.noDataView = null;

    // The listener is removed because it holds the activity.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
  }
}
