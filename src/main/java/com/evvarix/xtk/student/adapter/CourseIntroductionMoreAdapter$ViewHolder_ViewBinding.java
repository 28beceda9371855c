/*
 * Connects CourseIntroductionMoreAdapter.ViewHolder to its layout. The constructor fills each
 * annotated field of the holder with the view of the matching id, and unbind clears them again.
 * ButterKnife.bind in the holder's constructor finds this class by the holder's binary class name
 * plus "_ViewBinding", so this class name must stay in step with the holder.
 */
package com.evvarix.xtk.student.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class CourseIntroductionMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets it to null, which marks the binding as cleared.
   */
  private CourseIntroductionMoreAdapter.ViewHolder target;

  @UiThread
  public CourseIntroductionMoreAdapter$ViewHolder_ViewBinding(CourseIntroductionMoreAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type;
    // the quoted field name is what that error message reports.
    target.ivRecommend = Utils.findRequiredViewAsType(source, R.id.iv_recommend, "field 'ivRecommend'", ImageView.class);
    target.tvClassType = Utils.findRequiredViewAsType(source, R.id.tv_class_type, "field 'tvClassType'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvCourseStatus = Utils.findRequiredViewAsType(source, R.id.tv_course_status, "field 'tvCourseStatus'", TextView.class);
    target.tvStudyClassSum = Utils.findRequiredViewAsType(source, R.id.tv_study_class_sum, "field 'tvStudyClassSum'", TextView.class);
    target.tvCourseGradle = Utils.findRequiredViewAsType(source, R.id.tv_course_gradle, "field 'tvCourseGradle'", TextView.class);
    target.ivImageClass = Utils.findRequiredViewAsType(source, R.id.iv_image_class, "field 'ivImageClass'", ImageView.class);
    target.courseTeacherName = Utils.findRequiredViewAsType(source, R.id.course_teacher_name, "field 'courseTeacherName'", TextView.class);
    target.tvClassMoney = Utils.findRequiredViewAsType(source, R.id.tv_class_money, "field 'tvClassMoney'", TextView.class);
    target.tvStudyClassTime = Utils.findRequiredViewAsType(source, R.id.tv_study_class_time, "field 'tvStudyClassTime'", TextView.class);
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl1, "field 'rl1'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so this.target can be nulled before the fields are cleared; a second
    // call finds null and throws.
    CourseIntroductionMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecommend = null;
    target.tvClassType = null;
    target.tvClassName = null;
    target.tvCourseStatus = null;
    target.tvStudyClassSum = null;
    target.tvCourseGradle = null;
    target.ivImageClass = null;
    target.courseTeacherName = null;
    target.tvClassMoney = null;
    target.tvStudyClassTime = null;
    target.rl1 = null;
  }
}
