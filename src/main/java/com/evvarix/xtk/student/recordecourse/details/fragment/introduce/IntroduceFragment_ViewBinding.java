/*
 * Binds the introduce fragment's views to its fields, wires four clickable views to its click
 * handler, and undoes both on unbind. The constructor looks up each view by id inside the given
 * root and assigns it to the fragment's field. For each clickable view, it also keeps the view in
 * a private field and attaches a listener that forwards to the fragment's onViewClicked with the
 * clicked view. unbind may run only once after construction: it nulls the fragment's view fields
 * and removes the four listeners through the kept views.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.introduce;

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

public class IntroduceFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private IntroduceFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * three view fields below.
   */
  private View lin1View;

  private View tvCollectionView;

  private View tvImmediatelyRegistereView;

  private View tvGotoSeriesView;

  @UiThread
  public IntroduceFragment_ViewBinding(final IntroduceFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // source or the view has another type, so the layout must contain every one of these ids.
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvCourseName'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvSales'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvOnlineThCollege = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college, "field 'tvOnlineThCollege'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin1, "field 'lin1' and method 'onViewClicked'");
    target.lin1 = Utils.castView(view, R.id.lin1, "field 'lin1'", RelativeLayout.class);
    lin1View = view;
    // The debouncing listener drops repeated taps that arrive before the previous one is handled;
    // all four clickable views call the same onViewClicked, passing the view that was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    tvCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere' and method 'onViewClicked'");
    target.tvImmediatelyRegistere = Utils.castView(view, R.id.tv_immediately_registere, "field 'tvImmediatelyRegistere'", TextView.class);
    tvImmediatelyRegistereView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id tv_desc is bound as a WebView, so the layout element with that id must be a WebView
    // for this cast to succeed.
    target.webViewDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'webViewDesc'", WebView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_series, "field 'tvGotoSeries' and method 'onViewClicked'");
    target.tvGotoSeries = Utils.castView(view, R.id.tv_goto_series, "field 'tvGotoSeries'", TextView.class);
    tvGotoSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGotoSeries = Utils.findRequiredViewAsType(source, R.id.ll_goto_series, "field 'llGotoSeries'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceFragment target = this.target;
    // A second unbind fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseName = null;
    target.tvSales = null;
    target.tv2 = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvOnlineThCollege = null;
    target.lin1 = null;
    target.tvTeacherStyle = null;
    target.tvTeacherHonor = null;
    target.tvMoney = null;
    target.tvCollection = null;
    target.tvImmediatelyRegistere = null;
    target.webViewDesc = null;
    target.tvGotoSeries = null;
    target.llGotoSeries = null;

    // Removing the listeners drops the references to the fragment that the anonymous listener
    // classes hold through these views.
    lin1View.setOnClickListener(null);
    lin1View = null;
    tvCollectionView.setOnClickListener(null);
    tvCollectionView = null;
    tvImmediatelyRegistereView.setOnClickListener(null);
    tvImmediatelyRegistereView = null;
    tvGotoSeriesView.setOnClickListener(null);
    tvGotoSeriesView = null;
  }
}
