/*
 * Binds seventeen widgets of a TeacherAccountsFragmentView by id inside a caller-supplied root and
 * routes clicks on eight of them to its onViewClicked(View). Only the two-argument constructor
 * exists, so the caller must pass the root to search. The header widgets, including tvRightTitle
 * and imageBackView, are bound without listeners. unbind nulls all seventeen fields, removes the
 * eight listeners through the views this binder kept, and may run only once.
 */
package com.evvarix.xtk.teacher.fragment.accounts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class TeacherAccountsFragmentView_ViewBinding implements Unbinder {
  private TeacherAccountsFragmentView target;

  /**
   * Eight fields, one per clickable widget, read only by unbind.
   */
  private View tvSettingView;

  private View tvIntegralView;

  private View tvOrderView;

  private View tvInviteView;

  private View tvExitIconView;

  private View tvSwitchView;

  private View tvSmallTreasuryView;

  private View tvStudentRatingView;

  @UiThread
  public TeacherAccountsFragmentView_ViewBinding(final TeacherAccountsFragmentView target, View source) {
    this.target = target;

    View view;
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    // Bound without a listener, so taps on imageBackView do not reach onViewClicked through this
    // binder.
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // Each clickable widget follows the same steps: an untyped lookup, a cast with a descriptive
    // message, storage for unbind, then a listener.
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    // All eight listeners pass the clicked view to one handler, which must tell tvSetting,
    // tvIntegral, tvOrder, tvInvite, tvExitIcon, tvSwitch, tvSmallTreasury and tvStudentRating
    // apart by it. The debouncing base ignores clicks until the main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // None of the display widgets from here on get listeners, so unbind clears only their target
    // fields.
    target.ivAccountImage = Utils.findRequiredViewAsType(source, R.id.iv_account_image, "field 'ivAccountImage'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvApproveStatus = Utils.findRequiredViewAsType(source, R.id.tv_approve_status, "field 'tvApproveStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'tvInvite' and method 'onViewClicked'");
    target.tvInvite = Utils.castView(view, R.id.tv_invite, "field 'tvInvite'", TextView.class);
    tvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit_icon, "field 'tvExitIcon' and method 'onViewClicked'");
    target.tvExitIcon = Utils.castView(view, R.id.tv_exit_icon, "field 'tvExitIcon'", TextView.class);
    tvExitIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch, "field 'tvSwitch' and method 'onViewClicked'");
    target.tvSwitch = Utils.castView(view, R.id.tv_switch, "field 'tvSwitch'", TextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_small_treasury, "field 'tvSmallTreasury' and method 'onViewClicked'");
    target.tvSmallTreasury = Utils.castView(view, R.id.tv_small_treasury, "field 'tvSmallTreasury'", TextView.class);
    tvSmallTreasuryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_student_rating, "field 'tvStudentRating' and method 'onViewClicked'");
    target.tvStudentRating = Utils.castView(view, R.id.tv_student_rating, "field 'tvStudentRating'", TextView.class);
    tvStudentRatingView = view;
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
    TeacherAccountsFragmentView target = this.target;
    // target serves as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.tvLine = null;
    target.imageBackView = null;
    target.paddingView = null;
    target.tvSetting = null;
    target.ivAccountImage = null;
    target.tvTeacherName = null;
    target.tvApproveStatus = null;
    target.tvIntegral = null;
    target.tvOrder = null;
    target.tvInvite = null;
    target.tvExitIcon = null;
    target.tvSwitch = null;
    target.tvSmallTreasury = null;
    target.tvStudentRating = null;

    // Each anonymous listener holds target, so clearing all eight lets the target be released once
    // unbind returns.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvExitIconView.setOnClickListener(null);
    tvExitIconView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    tvSmallTreasuryView.setOnClickListener(null);
    tvSmallTreasuryView = null;
    tvStudentRatingView.setOnClickListener(null);
    tvStudentRatingView = null;
  }
}
