/*
 * Connects a StudentCollectionAdapter.ViewHolder to its item layout through ButterKnife. The
 * constructor finds each required child view by id, casts it and stores it in the holder, then
 * sends clicks on the row container to the holder's onClick. unbind runs once after that; it
 * clears those fields and the listener.
 */
package com.evvarix.xtk.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentCollectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets it to null, and a second unbind call detects the repeat
   * through it.
   */
  private StudentCollectionAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can still remove the click listener after the holder's field is
   * cleared.
   */
  private View rlItemLayoutView;

  @UiThread
  public StudentCollectionAdapter$ViewHolder_ViewBinding(final StudentCollectionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id under source; the quoted text names the field in the error
    // raised when the view is absent.
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
    target.tvStudyNum = Utils.findRequiredViewAsType(source, R.id.tv_study_num, "field 'tvStudyNum'", TextView.class);
    target.tvCourseGradle = Utils.findRequiredViewAsType(source, R.id.tv_course_gradle, "field 'tvCourseGradle'", TextView.class);
    target.ivTeacherPhoto = Utils.findRequiredViewAsType(source, R.id.iv_teacher_photo, "field 'ivTeacherPhoto'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_class_money, "field 'tvClassMoney'", TextView.class);
    // The row container is found once as a plain View, so one instance serves both the cast field
    // and the listener.
    View view = Utils.findRequiredView(source, R.id.rl_item_layout, "field 'rlItemLayout' and method 'onClick'");
    target.rlItemLayout = Utils.castView(view, R.id.rl_item_layout, "field 'rlItemLayout'", RelativeLayout.class);
    rlItemLayoutView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentCollectionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommend = null;
    target.tvClassType = null;
    target.tvClassName = null;
    target.tvCourseStatus = null;
    target.tvStudyNum = null;
    target.tvCourseGradle = null;
    target.ivTeacherPhoto = null;
    target.tvTeacherName = null;
    target.tvClassMoney = null;
    target.rlItemLayout = null;

    // Removing the listener drops the anonymous class's reference to the holder.
    rlItemLayoutView.setOnClickListener(null);
    rlItemLayoutView = null;
  }
}
