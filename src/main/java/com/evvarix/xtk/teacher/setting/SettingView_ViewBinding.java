/*
 * Binds the settings screen's views into SettingView and sends taps on ten of them to
 * target.onViewClicked(View): the back image, the base-info, self-introduction and verified rows,
 * five profile text entries and the submit text. Each listener passes in the tapped view, so the
 * target's handler must branch on that view to tell the ten apart. The one-argument constructor
 * searches the target's window decor view, while the two-argument form accepts any root. unbind()
 * nulls the twenty fields, detaches the ten listeners through the uncast views stored here, and
 * throws on a second call.
 */
package com.evvarix.xtk.teacher.setting;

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

public class SettingView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); the null also marks the binding as already
   * cleared.
   */
  private SettingView target;

  /**
   * This and the nine View fields below keep each clickable view uncast, solely so unbind() can
   * remove its listener.
   */
  private View imageBackViewView;

  private View rlBaseInfoView;

  private View tvAreaSelectionView;

  private View tvTeachingExperienceView;

  private View tvTeacherHonorView;

  private View tvTeacherDegreeView;

  private View tvClassGradleView;

  private View rlSelfIntroductionView;

  private View rlVerifiedView;

  private View tvSubmitView;

  @UiThread
  public SettingView_ViewBinding(SettingView target) {
    // Using the decor view as root means ids are searched across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingView_ViewBinding(final SettingView target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order; the first id missing from the layout throws, leaving all later
    // fields and listeners unset.
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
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
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // The listener goes on a RelativeLayout row rather than a text view, so the row's whole area
    // is the tap target.
    view = Utils.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo' and method 'onViewClicked'");
    target.rlBaseInfo = Utils.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'", RelativeLayout.class);
    rlBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvRightTitle is a plain lookup here; no tap on it reaches the target.
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_selection, "field 'tvAreaSelection' and method 'onViewClicked'");
    target.tvAreaSelection = Utils.castView(view, R.id.tv_area_selection, "field 'tvAreaSelection'", TextView.class);
    tvAreaSelectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teaching_experience, "field 'tvTeachingExperience' and method 'onViewClicked'");
    target.tvTeachingExperience = Utils.castView(view, R.id.tv_teaching_experience, "field 'tvTeachingExperience'", TextView.class);
    tvTeachingExperienceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor' and method 'onViewClicked'");
    target.tvTeacherHonor = Utils.castView(view, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    tvTeacherHonorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teacher_degree, "field 'tvTeacherDegree' and method 'onViewClicked'");
    target.tvTeacherDegree = Utils.castView(view, R.id.tv_teacher_degree, "field 'tvTeacherDegree'", TextView.class);
    tvTeacherDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivInfoImage and tvVersion are bound for display only, with no listener.
    target.ivInfoImage = Utils.findRequiredViewAsType(source, R.id.iv_info_image, "field 'ivInfoImage'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_class_gradle, "field 'tvClassGradle' and method 'onViewClicked'");
    target.tvClassGradle = Utils.castView(view, R.id.tv_class_gradle, "field 'tvClassGradle'", TextView.class);
    tvClassGradleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_self_introduction, "field 'rlSelfIntroduction' and method 'onViewClicked'");
    target.rlSelfIntroduction = Utils.castView(view, R.id.rl_self_introduction, "field 'rlSelfIntroduction'", RelativeLayout.class);
    rlSelfIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelfIntroductionMsg = Utils.findRequiredViewAsType(source, R.id.tv_self_introduction_msg, "field 'tvSelfIntroductionMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_verified, "field 'rlVerified' and method 'onViewClicked'");
    target.rlVerified = Utils.castView(view, R.id.rl_verified, "field 'rlVerified'", RelativeLayout.class);
    rlVerifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Id tv_submmit fills field tvSubmit, and failure messages quote 'tvSubmit'.
    view = Utils.findRequiredView(source, R.id.tv_submmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submmit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    // The debounce spans all ten listeners: tapping tvSubmit and rlVerified in the same
    // main-thread pass delivers only the first click, until the posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVerifiedStatus = Utils.findRequiredViewAsType(source, R.id.tv_verified_status, "field 'tvVerifiedStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingView target = this.target;
    // Throws before touching anything, so a double unbind() leaves no partial state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvLine = null;
    target.rlBg = null;
    target.paddingView = null;
    target.rlBaseInfo = null;
    target.tvRightTitle = null;
    target.tvAreaSelection = null;
    target.tvTeachingExperience = null;
    target.tvTeacherHonor = null;
    target.tvTeacherDegree = null;
    target.ivInfoImage = null;
    target.tvVersion = null;
    target.tvClassGradle = null;
    target.rlSelfIntroduction = null;
    target.tvSelfIntroductionMsg = null;
    target.rlVerified = null;
    target.tvSubmit = null;
    target.tvVerifiedStatus = null;

    // Listeners are detached through the stored uncast views because the matching target fields
    // were nulled above; each listener captures the target, so one left attached would keep the
    // screen reachable from its view.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    rlBaseInfoView.setOnClickListener(null);
    rlBaseInfoView = null;
    tvAreaSelectionView.setOnClickListener(null);
    tvAreaSelectionView = null;
    tvTeachingExperienceView.setOnClickListener(null);
    tvTeachingExperienceView = null;
    tvTeacherHonorView.setOnClickListener(null);
    tvTeacherHonorView = null;
    tvTeacherDegreeView.setOnClickListener(null);
    tvTeacherDegreeView = null;
    tvClassGradleView.setOnClickListener(null);
    tvClassGradleView = null;
    rlSelfIntroductionView.setOnClickListener(null);
    rlSelfIntroductionView = null;
    rlVerifiedView.setOnClickListener(null);
    rlVerifiedView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
