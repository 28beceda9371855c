/*
 * Binds the views of an AppointmentDetailsView to its fields by resource id. Six of them are also
 * wired to target.onViewClicked through ButterKnife's DebouncingOnClickListener. Those six views
 * are kept in this object so unbind can detach their listeners after the target's fields are
 * cleared. Construct it once the activity's content view is set, and call unbind at most once.
 */
package com.evvarix.xtk.teacher.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class AppointmentDetailsView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  private AppointmentDetailsView target;

  /**
   * This and the next five fields hold the clickable views that unbind must detach.
   */
  private View imageBackViewView;

  private View ivPhoneView;

  private View tvImmediatelyRegistere1View;

  private View ivPlayView;

  private View ivUploadCoursewareView;

  private View tvRightTitleView;

  @UiThread
  public AppointmentDetailsView_ViewBinding(AppointmentDetailsView target) {
    // Searches from the window's decor view, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentDetailsView_ViewBinding(final AppointmentDetailsView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView.
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // Repeated quick clicks are filtered before doClick. All six clickable views call the same
    // method, which tells them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.linBack = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
    // Phone icon: bound to a field and to the shared click method.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // Same field-and-click binding for the tvImmediatelyRegistere1 text view.
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1' and method 'onViewClicked'");
    target.tvImmediatelyRegistere1 = Utils.castView(view, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1'", TextView.class);
    tvImmediatelyRegistere1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    // The cast is checked against SwipeMenuRecyclerView from the yanzhenjie library.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", SwipeMenuRecyclerView.class);
    // Bound as a plain View with no cast, so any view type fits this id.
    target.noDataImage = Utils.findRequiredView(source, R.id.no_data_image, "field 'noDataImage'");
    // Play icon: bound to a field and to the shared click method.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.iv_theme_image, "field 'ivThemeImage'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    // Courseware upload icon: bound to a field and to the shared click method.
    view = Utils.findRequiredView(source, R.id.iv_upload_courseware, "field 'ivUploadCourseware' and method 'onViewClicked'");
    target.ivUploadCourseware = Utils.castView(view, R.id.iv_upload_courseware, "field 'ivUploadCourseware'", ImageView.class);
    ivUploadCoursewareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Right title text: bound to a field and to the shared click method.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // Bound as a plain View, like noDataImage.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentDetailsView target = this.target;
    // A second unbind throws rather than clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, 24 in all, so the activity holds no views
    // after unbinding.
    target.imageBackView = null;
    target.tvBackView = null;
    target.linBack = null;
    target.tvTitleView = null;
    target.lin1 = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvTeacherStyle = null;
    target.ivPhone = null;
    target.tvName = null;
    target.tvImmediatelyRegistere1 = null;
    target.tvSales = null;
    target.tvTeacherHonor = null;
    target.recyclerview = null;
    target.noDataImage = null;
    target.ivPlay = null;
    target.ll = null;
    target.ivThemeImage = null;
    target.tvCourseName = null;
    target.rlBg = null;
    target.ivUploadCourseware = null;
    target.tvRightTitle = null;
    target.tv2 = null;
    target.paddingView = null;

    // Removing the listeners drops each view's reference to the anonymous listener that captures
    // target.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    tvImmediatelyRegistere1View.setOnClickListener(null);
    tvImmediatelyRegistere1View = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivUploadCoursewareView.setOnClickListener(null);
    ivUploadCoursewareView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
