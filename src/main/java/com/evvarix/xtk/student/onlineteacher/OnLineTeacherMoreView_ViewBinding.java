/*
 * Binds the teacher list screen's title bar, list, refresh layout and empty-data view into the
 * target, and makes tv_back_view call the target's onViewClicked with no argument. Unbind clears
 * those fields, then removes the listener from the back view; it works once.
 */
package com.evvarix.xtk.student.onlineteacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class OnLineTeacherMoreView_ViewBinding implements Unbinder {
  private OnLineTeacherMoreView target;

  private View tvBackViewView;

  @UiThread
  public OnLineTeacherMoreView_ViewBinding(OnLineTeacherMoreView target) {
    // Decor view of the window is the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnLineTeacherMoreView_ViewBinding(final OnLineTeacherMoreView target, View source) {
    this.target = target;

    View view;
    // image_back_view is stored but gets no listener; only tv_back_view below is clickable through
    // this binding.
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // noDataView and paddingView are bound as plain Views, with no type check.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // tv_back_view is looked up only to attach the listener; it is not written into any field of
    // the target, just kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back_view, "method 'onViewClicked'");
    tvBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnLineTeacherMoreView target = this.target;
    // A repeated unbind throws, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvTitleView = null;
    target.listview = null;
    target.mRefreshLayout = null;
    target.noDataView = null;
    target.paddingView = null;

    // The back view's listener is cleared so the anonymous listener no longer refers to the
    // target.
    tvBackViewView.setOnClickListener(null);
    tvBackViewView = null;
  }
}
