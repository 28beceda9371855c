/*
 * Looks up the widgets of a CoffersView by resource id, stores them in its fields, and sends
 * clicks on three of them to its onViewClicked(View) handler through ButterKnife helpers. The
 * constructor must run before the target reads any bound field. unbind then nulls those twelve
 * fields, detaches the three listeners, and may run only once.
 */
package com.evvarix.xtk.teacher.coffers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class CoffersView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, so null here means the bindings were
   * already released.
   */
  private CoffersView target;

  /**
   * Held only so unbind can detach the listener. The three View fields mirror the target's
   * clickable widgets.
   */
  private View imageBackViewView;

  private View tvDetailsView;

  private View tvPutForwardView;

  @UiThread
  public CoffersView_ViewBinding(CoffersView target) {
    // Uses the window's decor view as the search root, so every id below is resolved against the
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffersView_ViewBinding(final CoffersView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, and castView does the same on a wrong type. A mismatched layout therefore fails here
    // at bind time, and any fields after the failing one stay unset.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // All three listeners call the same handler with the clicked view, so it must tell
    // imageBackView, tvDetails and tvPutForward apart by that argument. The debouncing base skips
    // clicks that arrive before the main thread re-enables it after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.tv_details, "field 'tvDetails' and method 'onViewClicked'");
    target.tvDetails = Utils.castView(view, R.id.tv_details, "field 'tvDetails'", TextView.class);
    tvDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvNewMoney = Utils.findRequiredViewAsType(source, R.id.tv_new_money, "field 'tvNewMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_put_forward, "field 'tvPutForward' and method 'onViewClicked'");
    target.tvPutForward = Utils.castView(view, R.id.tv_put_forward, "field 'tvPutForward'", TextView.class);
    tvPutForwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_techaer_name, "field 'tvName'", TextView.class);
    target.tvClassTIme = Utils.findRequiredViewAsType(source, R.id.tv_teacher_time, "field 'tvClassTIme'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffersView target = this.target;
    // target doubles as the bound flag: a second unbind sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvDetails = null;
    target.tvMoney = null;
    target.tvNewMoney = null;
    target.tvPutForward = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvClassTIme = null;
    target.tvRank = null;

    // The anonymous listeners capture target, so removing them stops these views from holding the
    // target after unbind.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvDetailsView.setOnClickListener(null);
    tvDetailsView = null;
    tvPutForwardView.setOnClickListener(null);
    tvPutForwardView = null;
  }
}
