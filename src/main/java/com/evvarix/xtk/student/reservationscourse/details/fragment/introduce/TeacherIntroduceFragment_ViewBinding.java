/*
 * Connects the six view fields of TeacherIntroduceFragment to views in its inflated layout and
 * clears them again. The constructor looks up each view by id in the root view and stores it in
 * the matching field. unbind nulls the fields and may run only once per binding.
 */
package com.evvarix.xtk.student.reservationscourse.details.fragment.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class TeacherIntroduceFragment_ViewBinding implements Unbinder {
  private TeacherIntroduceFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from the layout or the view has a different
   * type, and the field description goes into that error message.
   */
  @UiThread
  public TeacherIntroduceFragment_ViewBinding(TeacherIntroduceFragment target, View source) {
    this.target = target;

    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.tvSubClass = Utils.findRequiredViewAsType(source, R.id.tv_sub_class, "field 'tvSubClass'", LinearLayout.class);
    target.tvTeachingAge = Utils.findRequiredViewAsType(source, R.id.tv_teaching_age, "field 'tvTeachingAge'", TextView.class);
    target.tvTeachingClassTime = Utils.findRequiredViewAsType(source, R.id.tv_teaching_class_time, "field 'tvTeachingClassTime'", TextView.class);
    target.hornLayout = Utils.findRequiredViewAsType(source, R.id.horn_layout, "field 'hornLayout'", LinearLayout.class);
    target.tvTeacherIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_teacher_introduce, "field 'tvTeacherIntroduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherIntroduceFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind fail fast instead of
    // silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaName = null;
    target.tvSubClass = null;
    target.tvTeachingAge = null;
    target.tvTeachingClassTime = null;
    target.hornLayout = null;
    target.tvTeacherIntroduce = null;
  }
}
