/*
 * Wires the live course detail screen to its layout: it looks up every required view under a root,
 * stores each in a field of the target, and routes taps on five views (tv_right_title, iv_phone,
 * lin_back, tv_immediately_registere1, iv_play) to the target's onViewClicked. Views that get a
 * click listener are also kept in this object's own fields so unbind can detach the listeners
 * later. Binding must happen after the layout is in place, and unbind clears the target's fields,
 * the listeners and the kept views in one pass that can run only once.
 */
package com.evvarix.xtk.student.fragment.mystudy.fragment.details;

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

public class MyStudyLiveCoureseDetailsView_ViewBinding implements Unbinder {
  private MyStudyLiveCoureseDetailsView target;

  /**
   * These five fields hold the clickable views so that unbind can remove their listeners; the
   * target's fields alone are not used for that.
   */
  private View tvRightTitleView;

  private View ivPhoneView;

  private View linBackView;

  private View tvImmediatelyRegistere1View;

  private View ivPlayView;

  @UiThread
  public MyStudyLiveCoureseDetailsView_ViewBinding(MyStudyLiveCoureseDetailsView target) {
    // Uses the target's window decor view as the search root, so the content view must already be
    // set or every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyLiveCoureseDetailsView_ViewBinding(final MyStudyLiveCoureseDetailsView target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first, so the same reference can be cast into the field, kept for
    // unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; doClick receives the tapped view, so
    // the one onViewClicked handler can tell the five sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThemeImage = Utils.findRequiredViewAsType(source, R.id.iv_theme_image, "field 'ivThemeImage'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lin1 = Utils.findRequiredViewAsType(source, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.imageBackView = Utils.findRequiredViewAsType(source, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_back, "field 'linBack' and method 'onViewClicked'");
    target.linBack = Utils.castView(view, R.id.lin_back, "field 'linBack'", LinearLayout.class);
    linBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under that id is accepted.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", RelativeLayout.class);
    // A WebView is bound here like any other view; this binding does not load content into it.
    target.webViewDesc = Utils.findRequiredViewAsType(source, R.id.webView_desc, "field 'webViewDesc'", WebView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1' and method 'onViewClicked'");
    target.tvImmediatelyRegistere1 = Utils.castView(view, R.id.tv_immediately_registere1, "field 'tvImmediatelyRegistere1'", TextView.class);
    tvImmediatelyRegistere1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayView = view;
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
    MyStudyLiveCoureseDetailsView target = this.target;
    // Reading target into a local and nulling the field first makes any later unbind throw instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view field the constructor filled is nulled, so the target holds no view references
    // after unbind.
    target.tvRightTitle = null;
    target.ivThemeImage = null;
    target.tvName = null;
    target.tvCourseName = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvSales = null;
    target.ivPhone = null;
    target.lin1 = null;
    target.tvTitleView = null;
    target.tv2 = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.linBack = null;
    target.paddingView = null;
    target.ll = null;
    target.webViewDesc = null;
    target.tvBz = null;
    target.tvTeacherHonor = null;
    target.tvTeacherStyle = null;
    target.rlBg = null;
    target.tvImmediatelyRegistere1 = null;
    target.ivPlay = null;

    // The listeners are removed before the kept views are dropped; without this, the anonymous
    // listeners would still reference the target after unbind.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    linBackView.setOnClickListener(null);
    linBackView = null;
    tvImmediatelyRegistere1View.setOnClickListener(null);
    tvImmediatelyRegistere1View = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
  }
}
