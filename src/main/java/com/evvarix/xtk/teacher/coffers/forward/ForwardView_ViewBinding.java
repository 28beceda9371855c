/*
 * Binds ten widgets of a ForwardView and routes five of them (tvRightTitleView, tvCurrentACcount,
 * imageBackView, tvSubmit and tvAllPut) to one onViewClicked(View) handler. The constructor
 * resolves every id from a single root, casts each to its declared type, and records each
 * clickable view in its own field. unbind reverses this once: it nulls the target's fields, then
 * clears and forgets the five listeners.
 */
package com.evvarix.xtk.teacher.coffers.forward;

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

public class ForwardView_ViewBinding implements Unbinder {
  private ForwardView target;

  /**
   * One field per clickable widget, read only by unbind. There are five, matching the five
   * listeners set below.
   */
  private View tvRightTitleViewView;

  private View tvCurrentACcountView;

  private View imageBackViewView;

  private View tvSubmitView;

  private View tvAllPutView;

  @UiThread
  public ForwardView_ViewBinding(ForwardView target) {
    // Binds against the whole window by starting the search from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardView_ViewBinding(final ForwardView target, View source) {
    this.target = target;

    View view;
    // The shared local view is reused for each clickable widget: it is found untyped, cast with a
    // descriptive error, saved for unbind, and then given a listener. A missing id or a wrong type
    // throws IllegalStateException here.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitleView' and method 'onViewClicked'");
    target.tvRightTitleView = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitleView'", TextView.class);
    tvRightTitleViewView = view;
    // Every listener passes the clicked view through, so the handler tells the five sources apart
    // by it. The debouncing base ignores another click until the main thread has run its re-enable
    // step.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_current_account, "field 'tvCurrentACcount' and method 'onViewClicked'");
    target.tvCurrentACcount = Utils.castView(view, R.id.tv_current_account, "field 'tvCurrentACcount'", TextView.class);
    tvCurrentACcountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCanPut = Utils.findRequiredViewAsType(source, R.id.tv_can_put_forward, "field 'tvCanPut'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Checked only as TextView, so any TextView subclass at R.id.et_money satisfies the cast.
    target.etMoneyNum = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoneyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_put_forward, "field 'tvAllPut' and method 'onViewClicked'");
    target.tvAllPut = Utils.castView(view, R.id.tv_all_put_forward, "field 'tvAllPut'", TextView.class);
    tvAllPutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAccount = Utils.findRequiredViewAsType(source, R.id.rl_account, "field 'rlAccount'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForwardView target = this.target;
    // Fails fast on a repeat call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightTitleView = null;
    target.tvCurrentACcount = null;
    target.tvCanPut = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvSubmit = null;
    target.etMoneyNum = null;
    target.tvAllPut = null;
    target.rlAccount = null;

    // Each anonymous listener holds target. Without detaching them, the views would keep the
    // target reachable after unbind.
    tvRightTitleViewView.setOnClickListener(null);
    tvRightTitleViewView = null;
    tvCurrentACcountView.setOnClickListener(null);
    tvCurrentACcountView = null;
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvAllPutView.setOnClickListener(null);
    tvAllPutView = null;
  }
}
