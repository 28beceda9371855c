/*
 * Binds seven widgets of an AddTeacherExperienceView by id and routes clicks on imageBackView,
 * tvRightTitle, tvStartTime and tvEndTime to its onViewClicked(View). The binder keeps those four
 * views so that unbind, after nulling the target's fields, can detach their listeners. unbind may
 * run only once.
 */
package com.evvarix.xtk.teacher.experience.add;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class AddTeacherExperienceView_ViewBinding implements Unbinder {
  private AddTeacherExperienceView target;

  private View imageBackViewView;

  private View tvRightTitleView;

  private View tvStartTimeView;

  private View tvEndTimeView;

  @UiThread
  public AddTeacherExperienceView_ViewBinding(AddTeacherExperienceView target) {
    // Resolves ids across the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddTeacherExperienceView_ViewBinding(final AddTeacherExperienceView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if its id is absent or of the wrong type, and the
    // fields after the failing one stay unset.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as an EditText with no listener, so this binder reports no events from it.
    target.edHonorDesc = Utils.findRequiredViewAsType(source, R.id.ed_honor_desc, "field 'edHonorDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    tvStartTimeView = view;
    // The two time fields and the two title-bar views share one handler, which receives the
    // clicked view to tell them apart. Debouncing suppresses a second click until the main thread
    // re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    tvEndTimeView = view;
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
    AddTeacherExperienceView target = this.target;
    // A second call throws, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.edHonorDesc = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    // Removing the listeners drops their captured reference to target, so these views no longer
    // keep it reachable.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
