/*
 * Binds ten widgets of a CourseWareManageFragmentView inside a caller-supplied root, including a
 * RecyclerView, a SwipeRefreshLayout and a SwipeMenuRecyclerView. Clicks on tvEmpty go to the
 * target's no-argument onViewClicked(). unbind clears all ten fields and that one listener, and
 * may run only once.
 */
package com.evvarix.xtk.teacher.fragment.coursewaremanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class CourseWareManageFragmentView_ViewBinding implements Unbinder {
  private CourseWareManageFragmentView target;

  /**
   * The only clickable widget, kept so unbind can detach its listener.
   */
  private View tvEmptyView;

  @UiThread
  public CourseWareManageFragmentView_ViewBinding(final CourseWareManageFragmentView target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTechaerName = Utils.findRequiredViewAsType(source, R.id.tv_techaer_name, "field 'tvTechaerName'", TextView.class);
    target.tvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvTeacherTime'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.recHeadBtn = Utils.findRequiredViewAsType(source, R.id.rec_head_btn, "field 'recHeadBtn'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // Throws IllegalStateException if source lacks R.id.tv_empty or the view there is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'onViewClicked'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is dropped. This works only because
        // tvEmpty is the single click source.
        target.onViewClicked();
      }
    });
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.courseware = Utils.findRequiredViewAsType(source, R.id.courseware, "field 'courseware'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseWareManageFragmentView target = this.target;
    // Repeat calls throw, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTechaerName = null;
    target.tvTeacherTime = null;
    target.tvRank = null;
    target.tvTitleView = null;
    target.recHeadBtn = null;
    target.mRefreshLayout = null;
    target.tvEmpty = null;
    target.paddingView = null;
    target.courseware = null;

    // Removing the listener releases the target it captured.
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;
  }
}
