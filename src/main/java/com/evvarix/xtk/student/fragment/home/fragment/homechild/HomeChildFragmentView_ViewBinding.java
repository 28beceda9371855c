/*
 * Binds the home child fragment's views. The constructor looks up each required view in source by
 * id, casts it and stores it in the target's fields. It also wires nine clickable views to
 * target.onViewClicked(View), passing the clicked view so one shared method receives every click
 * with its source. Each clickable view is kept in a field here as well, so unbind can later remove
 * its listener. unbind clears every target field and listener and may be called only once; a
 * second call throws.
 */
package com.evvarix.xtk.student.fragment.home.fragment.homechild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ui.MyScrollView;
import com.evvarix.xtk.util.ui.VpSwipeRefreshLayout;

public class HomeChildFragmentView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its already-cleared marker.
   */
  private HomeChildFragmentView target;

  /**
   * These nine fields hold the same views as the matching target fields. They are kept separately
   * because unbind nulls the target fields before it detaches the listeners.
   */
  private View tvAboutClassView;

  private View tvLiveClassView;

  private View tvRecordeClassView;

  private View ivActiveAreaView;

  private View tvOnlineTeacherMoreView;

  private View tvImmediatelyArrView;

  private View tvClassIntroduceMoreView;

  private View tvExaminationFocusMoreView;

  private View tvKebaoMoreView;

  /**
   * Runs on the UI thread. A missing id or a view of the wrong type throws with the field named in
   * the description string, so a layout change breaks here at bind time rather than later.
   */
  @UiThread
  public HomeChildFragmentView_ViewBinding(final HomeChildFragmentView target,
      View source) {
    this.target = target;

    View view;
    // A view that also has a click handler is found once, then cast, stored, remembered here and
    // given a listener. A view without one is fetched and cast in a single findRequiredViewAsType
    // call.
    view = Utils.findRequiredView(source, R.id.tv_about_class, "field 'tvAboutClass' and method 'onViewClicked'");
    target.tvAboutClass = Utils.castView(view, R.id.tv_about_class, "field 'tvAboutClass'", TextView.class);
    tvAboutClassView = view;
    // The debouncing listener filters rapid repeated clicks. The clicked view p0 is forwarded so
    // the shared handler can tell the nine sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_class, "field 'tvLiveClass' and method 'onViewClicked'");
    target.tvLiveClass = Utils.castView(view, R.id.tv_live_class, "field 'tvLiveClass'", TextView.class);
    tvLiveClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recorde_class, "field 'tvRecordeClass' and method 'onViewClicked'");
    target.tvRecordeClass = Utils.castView(view, R.id.tv_recorde_class, "field 'tvRecordeClass'", TextView.class);
    tvRecordeClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // lin has no click handler, so it is bound in one step and needs no entry in the listener
    // cleanup.
    target.lin = Utils.findRequiredViewAsType(source, R.id.lin, "field 'lin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_active_area, "field 'ivActiveArea' and method 'onViewClicked'");
    target.ivActiveArea = Utils.castView(view, R.id.iv_active_area, "field 'ivActiveArea'", ImageView.class);
    ivActiveAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivActiveAreaCat = Utils.findRequiredViewAsType(source, R.id.iv_active_area_cat, "field 'ivActiveAreaCat'", ImageView.class);
    // tv1 is bound like the other plain fields; its single-letter name comes from the target's
    // field and is kept as is.
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_online_teacher_more, "field 'tvOnlineTeacherMore' and method 'onViewClicked'");
    target.tvOnlineTeacherMore = Utils.castView(view, R.id.tv_online_teacher_more, "field 'tvOnlineTeacherMore'", TextView.class);
    tvOnlineTeacherMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTeacherStyle = Utils.findRequiredViewAsType(source, R.id.tv_teacher_style, "field 'tvTeacherStyle'", TextView.class);
    target.tvTeacherHonor = Utils.findRequiredViewAsType(source, R.id.tv_teacher_honor, "field 'tvTeacherHonor'", TextView.class);
    target.ivImageOnlneTeacher = Utils.findRequiredViewAsType(source, R.id.iv_image_onlne_teacher, "field 'ivImageOnlneTeacher'", ImageView.class);
    target.tvOnlineTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_online_teacher_name, "field 'tvOnlineTeacherName'", TextView.class);
    target.tvOnlineThCollege = Utils.findRequiredViewAsType(source, R.id.tv_online_th_college, "field 'tvOnlineThCollege'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_immediately_arr, "field 'tvImmediatelyArr' and method 'onViewClicked'");
    target.tvImmediatelyArr = Utils.castView(view, R.id.tv_immediately_arr, "field 'tvImmediatelyArr'", TextView.class);
    tvImmediatelyArrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_class_introduce_more, "field 'tvClassIntroduceMore' and method 'onViewClicked'");
    target.tvClassIntroduceMore = Utils.castView(view, R.id.tv_class_introduce_more, "field 'tvClassIntroduceMore'", TextView.class);
    tvClassIntroduceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.classListview = Utils.findRequiredViewAsType(source, R.id.class_listview, "field 'classListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_examination_focus_more, "field 'tvExaminationFocusMore' and method 'onViewClicked'");
    target.tvExaminationFocusMore = Utils.castView(view, R.id.tv_examination_focus_more, "field 'tvExaminationFocusMore'", TextView.class);
    tvExaminationFocusMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.examinationFocusListview = Utils.findRequiredViewAsType(source, R.id.examination_focus_listview, "field 'examinationFocusListview'", ListView.class);
    target.lin_points = Utils.findRequiredViewAsType(source, R.id.lin_points, "field 'lin_points'", LinearLayout.class);
    // refresh_layout and scrollview are cast to VpSwipeRefreshLayout and MyScrollView; if the
    // layout declares another type, binding fails here.
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", VpSwipeRefreshLayout.class);
    target.sl = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'sl'", MyScrollView.class);
    target.onlineTeachingRecyclerView = Utils.findRequiredViewAsType(source, R.id.online_teaching_recyclerView, "field 'onlineTeachingRecyclerView'", RecyclerView.class);
    // The id is tv_kebao_introduce_more but the field is tvKebaoMore. The description string names
    // the field, so an error message points to tvKebaoMore.
    view = Utils.findRequiredView(source, R.id.tv_kebao_introduce_more, "field 'tvKebaoMore' and method 'onViewClicked'");
    target.tvKebaoMore = Utils.castView(view, R.id.tv_kebao_introduce_more, "field 'tvKebaoMore'", TextView.class);
    tvKebaoMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kebaoListview = Utils.findRequiredViewAsType(source, R.id.kebao_listview, "field 'kebaoListview'", ListView.class);
  }

  /**
   * Copies target to a local first, so the null check and all the clearing act on the same
   * instance even though the field is nulled at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeChildFragmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field leaves the fragment holding no views after unbind; any later use
    // of these fields in the target sees null.
    target.tvAboutClass = null;
    target.tvLiveClass = null;
    target.tvRecordeClass = null;
    target.lin = null;
    target.ivActiveArea = null;
    target.ivActiveAreaCat = null;
    target.tv1 = null;
    target.tvOnlineTeacherMore = null;
    target.tvTeacherStyle = null;
    target.tvTeacherHonor = null;
    target.ivImageOnlneTeacher = null;
    target.tvOnlineTeacherName = null;
    target.tvOnlineThCollege = null;
    target.tvImmediatelyArr = null;
    target.tvClassIntroduceMore = null;
    target.classListview = null;
    target.tvExaminationFocusMore = null;
    target.examinationFocusListview = null;
    target.lin_points = null;
    target.refreshlayout = null;
    target.sl = null;
    target.onlineTeachingRecyclerView = null;
    target.tvKebaoMore = null;
    target.kebaoListview = null;

    // Each anonymous listener captures target, so detaching it means a view that is still alive
    // can no longer call onViewClicked on the unbound fragment.
    tvAboutClassView.setOnClickListener(null);
    tvAboutClassView = null;
    tvLiveClassView.setOnClickListener(null);
    tvLiveClassView = null;
    tvRecordeClassView.setOnClickListener(null);
    tvRecordeClassView = null;
    ivActiveAreaView.setOnClickListener(null);
    ivActiveAreaView = null;
    tvOnlineTeacherMoreView.setOnClickListener(null);
    tvOnlineTeacherMoreView = null;
    tvImmediatelyArrView.setOnClickListener(null);
    tvImmediatelyArrView = null;
    tvClassIntroduceMoreView.setOnClickListener(null);
    tvClassIntroduceMoreView = null;
    tvExaminationFocusMoreView.setOnClickListener(null);
    tvExaminationFocusMoreView = null;
    tvKebaoMoreView.setOnClickListener(null);
    tvKebaoMoreView = null;
  }
}
