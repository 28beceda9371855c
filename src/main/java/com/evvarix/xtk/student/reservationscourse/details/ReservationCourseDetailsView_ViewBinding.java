/*
 * Connects the detail activity's view fields to the views with matching ids in its window,
 * checking each view's type as it is found. It also attaches debounced click listeners to the back
 * button, the follow label and the register button, and all three forward to the activity's
 * onViewClicked. The three clickable views are kept in their own fields so that their listeners
 * can be detached later. unbind clears every field and listener, and it can run only once per
 * binding.
 */
package com.evvarix.xtk.student.reservationscourse.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class ReservationCourseDetailsView_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is cleared in unbind, and its null value marks the bindings as
   * released.
   */
  private ReservationCourseDetailsView target;

  /**
   * Kept so that unbind can remove the click listener from this view; the next two fields serve
   * the same purpose.
   */
  private View view2131624230;

  private View view2131624656;

  private View view2131624408;

  @UiThread
  public ReservationCourseDetailsView_ViewBinding(ReservationCourseDetailsView target) {
    // Uses the window's decor view as the search root, so every bound id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReservationCourseDetailsView_ViewBinding(final ReservationCourseDetailsView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with the quoted description if the id is
    // absent. A layout missing any bound id therefore fails here rather than later.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    // castView checks the found view against the field type and throws on a mismatch.
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // Clicks pass through DebouncingOnClickListener, which ignores further clicks until its
    // pending re-enable has run, and then reach onViewClicked, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.ivImageClass = Utils.findRequiredViewAsType(source, R.id.iv_image_class, "field 'ivImageClass'", ImageView.class);
    target.courseTeacherName = Utils.findRequiredViewAsType(source, R.id.course_teacher_name, "field 'courseTeacherName'", TextView.class);
    target.courseTeacherLevel = Utils.findRequiredViewAsType(source, R.id.course_teacher_level, "field 'courseTeacherLevel'", TextView.class);
    // Same pattern as the back button: the follow label is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_class_follow, "field 'tvClassFollow' and method 'onViewClicked'");
    target.tvClassFollow = Utils.castView(view, R.id.tv_class_follow, "field 'tvClassFollow'", TextView.class);
    view2131624656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.class_layout, "field 'linearLayout'", LinearLayout.class);
    target.btnTeaIntroduce = Utils.findRequiredViewAsType(source, R.id.btn_tea_introduce, "field 'btnTeaIntroduce'", RadioButton.class);
    target.btnTeaClass = Utils.findRequiredViewAsType(source, R.id.btn_tea_class, "field 'btnTeaClass'", RadioButton.class);
    target.btnTeaSerice = Utils.findRequiredViewAsType(source, R.id.btn_tea_series, "field 'btnTeaSerice'", RadioButton.class);
    target.btnStuComment = Utils.findRequiredViewAsType(source, R.id.btn_stu_comment, "field 'btnStuComment'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.lineView = Utils.findRequiredViewAsType(source, R.id.line_view, "field 'lineView'", ImageView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvClassTime = Utils.findRequiredViewAsType(source, R.id.tv_class_time, "field 'tvClassTime'", TextView.class);
    // Third and last click source, the register button.
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere' and method 'onViewClicked'");
    target.tvImmediatelyRegistere = Utils.castView(view, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere'", TextView.class);
    view2131624408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field so that the activity holds no view references, then detaches the three
   * click listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReservationCourseDetailsView target = this.target;
    // A second call finds target already null and throws, so unbind must run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before anything else so that the check above detects a repeat call.
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.ivImageClass = null;
    target.courseTeacherName = null;
    target.courseTeacherLevel = null;
    target.tvClassFollow = null;
    target.tvSatisfaction = null;
    target.tvTeacherHonor = null;
    target.linearLayout = null;
    target.btnTeaIntroduce = null;
    target.btnTeaClass = null;
    target.btnTeaSerice = null;
    target.btnStuComment = null;
    target.radioGroup = null;
    target.lineView = null;
    target.viewPager = null;
    target.tvMoney = null;
    target.tvClassTime = null;
    target.tvImmediatelyRegistere = null;

    // Listeners are removed through the stored views, because the target's fields have already
    // been set to null above.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624656.setOnClickListener(null);
    view2131624656 = null;
    view2131624408.setOnClickListener(null);
    view2131624408 = null;
  }
}
