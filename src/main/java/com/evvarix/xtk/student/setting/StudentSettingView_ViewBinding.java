/*
 * Binds the StudentSettingView screen's views to its fields and sends clicks from the back button
 * and eight row views to the screen's one onViewClicked method. The constructor looks up each view
 * by id under a source view, which is the window's decor view by default. ButterKnife's Utils
 * throws if a required view is missing or has the wrong type. It keeps each clicked view in its
 * own field so that unbind can later detach its listener. unbind runs once after binding: it
 * clears the target's fields and the listeners, then drops its own references, and a second call
 * throws IllegalStateException.
 */
package com.evvarix.xtk.student.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class StudentSettingView_ViewBinding implements Unbinder {
  /**
   * The screen whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private StudentSettingView target;

  /**
   * Each of these view fields holds a view that got a click listener, so that unbind can remove
   * the listener again. The rl rows are looked up only for clicks and have no matching field on
   * the target.
   */
  private View imageBackViewView;

  private View rlHeadView;

  private View rlNameView;

  private View rlSexView;

  private View rlClassView;

  private View rlSchoolView;

  private View rlCityView;

  private View rlPhoneView;

  private View rlPasswordView;

  @UiThread
  public StudentSettingView_ViewBinding(StudentSettingView target) {
    // The decor view is the root of the whole window, so any id in the activity's content layout
    // can be found under it. The content view must already be set when this runs, or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentSettingView_ViewBinding(final StudentSettingView target, View source) {
    this.target = target;

    View view;
    // paddingView is declared as a plain View on the target, so it needs no cast.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The description names both the field and the click method, so an error thrown for a missing
    // id shows every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is assigned to the typed
    // field.
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // ButterKnife's DebouncingOnClickListener ignores a second click that arrives before the first
    // one has been handled and the main loop has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click goes to the same method, so the target must tell the sources apart by the
        // clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.ivInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivInfoImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvClassGradle = Utils.findRequiredViewAsType(source, R.id.tv_class_gradle, "field 'tvClassGradle'", TextView.class);
    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvAreaSelection = Utils.findRequiredViewAsType(source, R.id.tv_area_selection, "field 'tvAreaSelection'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The row views have no target field; they are found only so a listener can be attached.
    view = Utils.findRequiredView(source, R.id.rl_head, "method 'onViewClicked'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onViewClicked'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sex, "method 'onViewClicked'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_class, "method 'onViewClicked'");
    rlClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_school, "method 'onViewClicked'");
    rlSchoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_city, "method 'onViewClicked'");
    rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onViewClicked'");
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_password, "method 'onViewClicked'");
    rlPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentSettingView target = this.target;
    // Guards against unbinding twice, because the second pass would dereference views it had
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields lets the views be released even if the screen object lives
    // longer than its layout.
    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.ivInfoImage = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvClassGradle = null;
    target.tvSchool = null;
    target.tvAreaSelection = null;
    target.tvPhone = null;
    target.tvVersion = null;

    // Removing each listener drops the anonymous listener objects, which hold a reference to the
    // target.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlClassView.setOnClickListener(null);
    rlClassView = null;
    rlSchoolView.setOnClickListener(null);
    rlSchoolView = null;
    rlCityView.setOnClickListener(null);
    rlCityView = null;
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlPasswordView.setOnClickListener(null);
    rlPasswordView = null;
  }
}
