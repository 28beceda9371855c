/*
 * Connects AccountsFragmentView to its layout. The constructor looks up each view by id into the
 * fragment's fields, and for ten of them it also installs a click listener that forwards to
 * target.onViewClicked. It keeps its own references to those ten views so that unbind can still
 * remove the listeners after the fragment's fields are cleared. Unbinding works once; a second
 * call throws.
 */
package com.evvarix.xtk.student.fragment.accounts;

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

public class AccountsFragmentView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private AccountsFragmentView target;

  /**
   * The clickable views are held here as well as on the target, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View tvTeacherSwitchView;

  private View rlOpenVipView;

  private View tvSettingView;

  private View tvScanView;

  private View tvIntegralView;

  private View tvCouponView;

  private View tvOrderView;

  private View tvInviteView;

  private View tvOpinionView;

  private View tvExitIconView;

  @UiThread
  public AccountsFragmentView_ViewBinding(final AccountsFragmentView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is missing
    // from source, so a layout that lacks a view fails at bind time.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // findRequiredViewAsType also casts, and throws if the view is of another type.
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    // The description names both the field and the method, so an error message tells which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_teacher_switch, "field 'tvTeacherSwitch' and method 'onViewClicked'");
    target.tvTeacherSwitch = Utils.castView(view, R.id.tv_teacher_switch, "field 'tvTeacherSwitch'", TextView.class);
    tvTeacherSwitchView = view;
    // DebouncingOnClickListener ignores clicks until a runnable it posts has run. Its flag is
    // shared by every such listener, so a quick tap on a second bound button is dropped as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten listeners call the same method, and the fragment tells them apart by the view it
        // receives.
        target.onViewClicked(p0);
      }
    });
    // The layout id rl_open_vip_again backs the field rlOpenVip.
    view = Utils.findRequiredView(source, R.id.rl_open_vip_again, "field 'rlOpenVip' and method 'onViewClicked'");
    target.rlOpenVip = Utils.castView(view, R.id.rl_open_vip_again, "field 'rlOpenVip'", RelativeLayout.class);
    rlOpenVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only looked up and cast.
    target.ivAccountImg = Utils.findRequiredViewAsType(source, R.id.iv_account_image, "field 'ivAccountImg'", ImageView.class);
    target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
    target.ivVipBg = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg, "field 'ivVipBg'", ImageView.class);
    // The id tv_teacher_name backs the field tvName.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvName'", TextView.class);
    target.tvVipEndtime = Utils.findRequiredViewAsType(source, R.id.tv_vip_endtime, "field 'tvVipEndtime'", TextView.class);
    target.tvTopGrade = Utils.findRequiredViewAsType(source, R.id.tv_top_grade, "field 'tvTopGrade'", TextView.class);
    target.tvTopTime = Utils.findRequiredViewAsType(source, R.id.tv_top_time, "field 'tvTopTime'", TextView.class);
    target.tvTopIntegral = Utils.findRequiredViewAsType(source, R.id.tv_top_integral, "field 'tvTopIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scan entry also forwards to onViewClicked, like the other nine.
    view = Utils.findRequiredView(source, R.id.tv_scan, "field 'tvScan' and method 'onViewClicked'");
    target.tvScan = Utils.castView(view, R.id.tv_scan, "field 'tvScan'", TextView.class);
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    tvIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
    target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    tvCouponView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_opinion, "field 'tvOpinion' and method 'onViewClicked'");
    target.tvOpinion = Utils.castView(view, R.id.tv_opinion, "field 'tvOpinion'", TextView.class);
    tvOpinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last of the ten views that receive a click listener.
    view = Utils.findRequiredView(source, R.id.tv_exit_icon, "field 'tvExitIcon' and method 'onViewClicked'");
    target.tvExitIcon = Utils.castView(view, R.id.tv_exit_icon, "field 'tvExitIcon'", TextView.class);
    tvExitIconView = view;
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
    AccountsFragmentView target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references to the views once the binding is
    // released.
    target.paddingView = null;
    target.tvTitleView = null;
    target.ivExit = null;
    target.tvTeacherSwitch = null;
    target.rlOpenVip = null;
    target.ivAccountImg = null;
    target.ivVipIcon = null;
    target.ivVipBg = null;
    target.tvName = null;
    target.tvVipEndtime = null;
    target.tvTopGrade = null;
    target.tvTopTime = null;
    target.tvTopIntegral = null;
    target.tvSetting = null;
    target.tvScan = null;
    target.tvIntegral = null;
    target.tvCoupon = null;
    target.tvOrder = null;
    target.tvInvite = null;
    target.tvOpinion = null;
    target.tvExitIcon = null;

    // The listeners are removed through the binding's own references, since the target's fields
    // are already null.
    tvTeacherSwitchView.setOnClickListener(null);
    tvTeacherSwitchView = null;
    rlOpenVipView.setOnClickListener(null);
    rlOpenVipView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvIntegralView.setOnClickListener(null);
    tvIntegralView = null;
    tvCouponView.setOnClickListener(null);
    tvCouponView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvInviteView.setOnClickListener(null);
    tvInviteView = null;
    tvOpinionView.setOnClickListener(null);
    tvOpinionView = null;
    tvExitIconView.setOnClickListener(null);
    tvExitIconView = null;
  }
}
