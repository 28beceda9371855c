/*
 * Wires the home screen's views from a caller-supplied root into fields of TeacherHomeFragmentView
 * and sends taps on the signed text view to target.onViewClicked(). The constructor does all
 * lookups and sets the listener in one pass. unbind() reverses that work and may run only once per
 * binding, because a second call throws.
 */
package com.evvarix.xtk.teacher.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class TeacherHomeFragmentView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which sets it to null and uses that null to reject
   * a second call.
   */
  private TeacherHomeFragmentView target;

  /**
   * Holds the uncast clickable view so unbind() can still detach its listener after
   * target.tvSigned has been nulled.
   */
  private View tvSignedView;

  @UiThread
  public TeacherHomeFragmentView_ViewBinding(final TeacherHomeFragmentView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent from source or the view has another type, so a broken layout fails here rather than
    // later with a NullPointerException.
    target.tvTechaerName = Utils.findRequiredViewAsType(source, R.id.tv_techaer_name, "field 'tvTechaerName'", TextView.class);
    target.tvTeacherTime = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvTeacherTime'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_signed, "field 'tvSigned' and method 'onViewClicked'");
    target.tvSigned = Utils.castView(view, R.id.tv_signed, "field 'tvSigned'", TextView.class);
    tvSignedView = view;
    // After delivering one click, this listener drops further clicks until the main thread runs
    // the re-enable it posts, so a quick double tap calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.recHeadBtn = Utils.findRequiredViewAsType(source, R.id.rec_head_btn, "field 'recHeadBtn'", RecyclerView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherHomeFragmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTechaerName = null;
    target.tvTeacherTime = null;
    target.tvRank = null;
    target.ivIcon = null;
    target.tvSigned = null;
    target.mRecyclerView = null;
    target.tvNoData = null;
    target.recHeadBtn = null;
    target.paddingView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;

    // The anonymous listener captures the target, so removing it stops the view from keeping the
    // fragment view reachable.
    tvSignedView.setOnClickListener(null);
    tvSignedView = null;
  }
}
