/*
 * Connects IntroduceSeriesFragment's annotated fields to views in the inflated layout and routes
 * clicks on lin1 and the register button to onViewClicked. The constructor looks up each view by
 * id and assigns it to the target. unbind reverses this by nulling each field and removing the two
 * click listeners. It may run only once per binding.
 */
package com.evvarix.xtk.student.recordeseries.details.fragment.introduce;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class IntroduceSeriesFragment_ViewBinding implements Unbinder {
  private IntroduceSeriesFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the target's
   * own fields are nulled.
   */
  private View lin1View;

  private View tvImmediatelyRegistereView;

  @UiThread
  public IntroduceSeriesFragment_ViewBinding(final IntroduceSeriesFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from source or the view has another type, so the
    // layout must contain every bound id.
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvOnlineThCollege = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college, "field 'tvOnlineThCollege'", TextView.class);
    // lin1 is fetched as a plain View first, so the same instance serves both as the field and as
    // the click source.
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    lin1View = view;
    // DebouncingOnClickListener passes only the first of several clicks delivered in the same
    // main-thread frame on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere' and method 'onViewClicked'");
    target.tvImmediatelyRegistere = Utils.castView(view, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere'", TextView.class);
    tvImmediatelyRegistereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The WebView field is bound from the id tv_desc.
    target.webViewDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'webViewDesc'", WebView.class);
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceSeriesFragment target = this.target;
    // target is cleared right after this check, so a second call fails here instead of touching
    // state that is already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv2 = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvOnlineThCollege = null;
    target.lin1 = null;
    target.tvTeacherStyle = null;
    target.tvTeacherHonor = null;
    target.tvMoney = null;
    target.tvImmediatelyRegistere = null;
    target.webViewDesc = null;
    target.llContain = null;

    lin1View.setOnClickListener(null);
    lin1View = null;
    tvImmediatelyRegistereView.setOnClickListener(null);
    tvImmediatelyRegistereView = null;
  }
}
