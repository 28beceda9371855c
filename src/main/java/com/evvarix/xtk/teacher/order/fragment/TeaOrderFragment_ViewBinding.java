/*
 * Binds three views of the teacher order list from a caller-supplied root into TeaOrderFragment: a
 * SwipeRefreshLayout, a SwipeMenuRecyclerView and an empty-state TextView. No listeners are set,
 * so unbind() only nulls the three fields, and it throws IllegalStateException if called twice.
 */
package com.evvarix.xtk.teacher.order.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class TeaOrderFragment_ViewBinding implements Unbinder {
  private TeaOrderFragment target;

  @UiThread
  public TeaOrderFragment_ViewBinding(TeaOrderFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws IllegalStateException naming the field, so all
    // three ids must be present in the root.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.orderTeaRecyclerView = Utils.findRequiredViewAsType(source, R.id.order_tea_recyclerView, "field 'orderTeaRecyclerView'", SwipeMenuRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeaOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.orderTeaRecyclerView = null;
    target.tvEmpty = null;
  }
}
