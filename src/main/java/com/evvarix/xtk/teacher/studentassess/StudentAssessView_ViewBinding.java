/*
 * Binds the student assessment screen's views into StudentAssessView and wires six taps to the
 * target. The back image calls the no-argument onViewClicked(). The four assess labels (all, good,
 * middle, not good) and the publish text call onViewClicked(View), so the target needs both
 * overloads, and the View overload must branch on the tapped view. The one-argument constructor
 * searches the target's window decor view. unbind() nulls the sixteen fields, detaches the six
 * listeners, and throws if called twice.
 */
package com.evvarix.xtk.teacher.studentassess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class StudentAssessView_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), whose null check uses this field to reject a second call.
   */
  private StudentAssessView target;

  /**
   * This and the five View fields below hold the clickable views uncast, so unbind() can remove
   * their listeners after the typed fields are nulled.
   */
  private View imageBackViewView;

  private View tvAllAssessView;

  private View tvGoodAssessView;

  private View tvMiddleAssessView;

  private View tvNotGoodAssessView;

  private View tvPublishView;

  @UiThread
  public StudentAssessView_ViewBinding(StudentAssessView target) {
    // The decor view root means ids are searched across the whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentAssessView_ViewBinding(final StudentAssessView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other five listeners, this one calls the no-argument overload, so the back
        // tap is handled apart from the view-dispatching handler, and the target must declare both
        // overloads for this class to compile.
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvSatisfaction = Utils.findRequiredViewAsType(source, R.id.tv_satisfaction, "field 'tvSatisfaction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_assess, "field 'tvAllAssess' and method 'onViewClicked'");
    target.tvAllAssess = Utils.castView(view, R.id.tv_all_assess, "field 'tvAllAssess'", TextView.class);
    tvAllAssessView = view;
    // The four assess labels share one handler; a tap on, for example, tvGoodAssess passes that
    // TextView, which the handler can compare against the bound fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good_assess, "field 'tvGoodAssess' and method 'onViewClicked'");
    target.tvGoodAssess = Utils.castView(view, R.id.tv_good_assess, "field 'tvGoodAssess'", TextView.class);
    tvGoodAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_middle_assess, "field 'tvMiddleAssess' and method 'onViewClicked'");
    target.tvMiddleAssess = Utils.castView(view, R.id.tv_middle_assess, "field 'tvMiddleAssess'", TextView.class);
    tvMiddleAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_good_assess, "field 'tvNotGoodAssess' and method 'onViewClicked'");
    target.tvNotGoodAssess = Utils.castView(view, R.id.tv_not_good_assess, "field 'tvNotGoodAssess'", TextView.class);
    tvNotGoodAssessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // studentAssess must be a SwipeMenuRecyclerView from the swipe-menu library; a plain
    // RecyclerView under this id fails the cast.
    target.studentAssess = Utils.findRequiredViewAsType(source, R.id.student_assess, "field 'studentAssess'", SwipeMenuRecyclerView.class);
    target.linAllStar = Utils.findRequiredViewAsType(source, R.id.lin_all_star, "field 'linAllStar'", LinearLayout.class);
    // edEvaluate is bound without a listener; in this part of the layout, only tvPublish below
    // reports a tap.
    target.edEvaluate = Utils.findRequiredViewAsType(source, R.id.ed_evaluate, "field 'edEvaluate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "field 'tvPublish' and method 'onViewClicked'");
    target.tvPublish = Utils.castView(view, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    tvPublishView = view;
    // A double tap on publish yields one onViewClicked(View) call until the main thread runs the
    // posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'llContain'", LinearLayout.class);
    // This field is bound near the end, so if any earlier id is missing the constructor throws
    // first and mRefreshLayout stays unset.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.linReply = Utils.findRequiredViewAsType(source, R.id.lin_reply, "field 'linReply'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentAssessView target = this.target;
    // Throws before any field or listener is cleared, so a repeated unbind() changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvSatisfaction = null;
    target.tvAllAssess = null;
    target.tvGoodAssess = null;
    target.tvMiddleAssess = null;
    target.tvNotGoodAssess = null;
    target.tvEmpty = null;
    target.studentAssess = null;
    target.linAllStar = null;
    target.edEvaluate = null;
    target.tvPublish = null;
    target.llContain = null;
    target.mRefreshLayout = null;
    target.linReply = null;

    // Each listener captures the target, and removing all six drops those references from the
    // views; the uncast fields are used because the typed target fields were already nulled.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvAllAssessView.setOnClickListener(null);
    tvAllAssessView = null;
    tvGoodAssessView.setOnClickListener(null);
    tvGoodAssessView = null;
    tvMiddleAssessView.setOnClickListener(null);
    tvMiddleAssessView = null;
    tvNotGoodAssessView.setOnClickListener(null);
    tvNotGoodAssessView = null;
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}
