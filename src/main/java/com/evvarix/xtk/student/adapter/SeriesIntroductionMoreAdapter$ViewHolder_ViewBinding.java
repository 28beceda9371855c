/*
 * Binds the view fields of SeriesIntroductionMoreAdapter.ViewHolder to the child views of a row
 * and clears them again. The constructor fills each annotated field by id. unbind drops the
 * reference to the holder and nulls each field, and it may run only once per binding.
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

public class SeriesIntroductionMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private SeriesIntroductionMoreAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup needs a view with that id of the given type in source.
   */
  @UiThread
  public SeriesIntroductionMoreAdapter$ViewHolder_ViewBinding(
      SeriesIntroductionMoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field description goes into that error message.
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
    SeriesIntroductionMoreAdapter.ViewHolder target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the object counts as unbound from this point on.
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
