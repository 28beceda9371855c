/*
 * ButterKnife view binding for CourseManageFragmentView. The constructor looks up each view by
 * resource id in the inflated source view and assigns it to the matching fragment field, and
 * unbind sets the same 24 fields back to null. Every lookup is a required-view call, so a layout
 * missing any of these ids fails at bind time with an exception naming the field. unbind can run
 * only once per binding, because a second call throws.
 */
package com.evvarix.xtk.teacher.fragment.coursemanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class CourseManageFragmentView_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null first, which is how a repeated unbind is
   * detected.
   */
  private CourseManageFragmentView target;

  @UiThread
  public CourseManageFragmentView_ViewBinding(CourseManageFragmentView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent and casts the
    // found view to the given class. The quoted text names the field in that error.
    target.recHeadBtn = Utils.findRequiredViewAsType(source, R.id.rec_head_btn, "field 'recHeadBtn'", RecyclerView.class);
    // paddingView is fetched without a type check, so it is stored as a plain View.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // The appointment, live, transcribe and series lists are SwipeMenuRecyclerView, while
    // recHeadBtn above is a plain RecyclerView.
    target.recAppointment = Utils.findRequiredViewAsType(source, R.id.rec_appointment, "field 'recAppointment'", SwipeMenuRecyclerView.class);
    target.mRefreshLayoutApp = Utils.findRequiredViewAsType(source, R.id.refresh_layout_app, "field 'mRefreshLayoutApp'", SwipeRefreshLayout.class);
    target.recLive = Utils.findRequiredViewAsType(source, R.id.rec_live, "field 'recLive'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRefreshLayoutRec = Utils.findRequiredViewAsType(source, R.id.refresh_layout_rec, "field 'mRefreshLayoutRec'", SwipeRefreshLayout.class);
    target.recTranscribe = Utils.findRequiredViewAsType(source, R.id.rec_transcribe, "field 'recTranscribe'", SwipeMenuRecyclerView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.tvTechaerName = Utils.findRequiredViewAsType(source, R.id.tv_techaer_name, "field 'tvTechaerName'", TextView.class);
    target.tvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvTeacherTime'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.ivCheckbg = Utils.findRequiredViewAsType(source, R.id.iv_check_bg, "field 'ivCheckbg'", ImageView.class);
    target.btnAppointment = Utils.findRequiredViewAsType(source, R.id.btn_appointment, "field 'btnAppointment'", RadioButton.class);
    target.btnLive = Utils.findRequiredViewAsType(source, R.id.btn_live, "field 'btnLive'", RadioButton.class);
    target.btnSeries = Utils.findRequiredViewAsType(source, R.id.btn_series, "field 'btnSeries'", RadioButton.class);
    target.seriesTranscribe = Utils.findRequiredViewAsType(source, R.id.series_transcribe, "field 'seriesTranscribe'", SwipeMenuRecyclerView.class);
    target.mRefreshLayoutSeries = Utils.findRequiredViewAsType(source, R.id.refresh_layout_series, "field 'mRefreshLayoutSeries'", SwipeRefreshLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.toolbaretail = Utils.findRequiredViewAsType(source, R.id.toolbaretail, "field 'toolbaretail'", Toolbar.class);
    target.teacherHead = Utils.findRequiredViewAsType(source, R.id.teacher_head, "field 'teacherHead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseManageFragmentView target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so this binding no longer holds the fragment.
    this.target = null;

    // Nulling each field means the fragment no longer keeps those views reachable once its view is
    // gone.
    target.recHeadBtn = null;
    target.paddingView = null;
    target.tvTitleView = null;
    target.recAppointment = null;
    target.mRefreshLayoutApp = null;
    target.recLive = null;
    target.mRefreshLayout = null;
    target.mRefreshLayoutRec = null;
    target.recTranscribe = null;
    target.radioGroup = null;
    target.tvTechaerName = null;
    target.tvTeacherTime = null;
    target.ivIcon = null;
    target.tvRank = null;
    target.tvEmpty = null;
    target.ivCheckbg = null;
    target.btnAppointment = null;
    target.btnLive = null;
    target.btnSeries = null;
    target.seriesTranscribe = null;
    target.mRefreshLayoutSeries = null;
    target.appbar = null;
    target.toolbaretail = null;
    target.teacherHead = null;
  }
}
