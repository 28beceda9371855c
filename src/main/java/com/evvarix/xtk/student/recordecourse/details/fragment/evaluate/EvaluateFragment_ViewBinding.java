/*
 * Binds EvaluateFragment's fields to views found by id in the given root, checking each type, and
 * wires the comment icon's click to onViewClicked. unbind nulls the target first, then clears
 * every bound field and removes the click listener. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.evvarix.xtk.student.recordecourse.details.fragment.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.StarBar;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View ivDialogCommentView;

  @UiThread
  public EvaluateFragment_ViewBinding(final EvaluateFragment target, View source) {
    this.target = target;

    View view;
    target.studentAssess = Utils.findRequiredViewAsType(source, R.id.student_assess, "field 'studentAssess'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tvPublish'", TextView.class);
    target.edEvaluate = Utils.findRequiredViewAsType(source, R.id.ed_evaluate, "field 'edEvaluate'", EditText.class);
    target.linAllStar = Utils.findRequiredViewAsType(source, R.id.lin_all_star, "field 'linAllStar'", LinearLayout.class);
    // The view is looked up once, then cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_dialog_comment, "field 'ivDialogComment' and method 'onViewClicked'");
    target.ivDialogComment = Utils.castView(view, R.id.iv_dialog_comment, "field 'ivDialogComment'", ImageView.class);
    ivDialogCommentView = view;
    // DebouncingOnClickListener filters repeated clicks before calling onViewClicked, which also
    // applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Bound as a plain View, since only its visibility is changed.
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.studentAssess = null;
    target.mRefreshLayout = null;
    target.starBar = null;
    target.tvPublish = null;
    target.edEvaluate = null;
    target.linAllStar = null;
    target.ivDialogComment = null;
    target.noDataView = null;

    ivDialogCommentView.setOnClickListener(null);
    ivDialogCommentView = null;
  }
}
