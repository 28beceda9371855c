/*
 * Binds the student order payment fragment's list, refresh layout and empty text from source into
 * its fields, and nulls them on unbind. It must be created after inflation, and its unbind may be
 * called only once.
 */
package com.evvarix.xtk.student.fragment.ordermanager.orderstudentmanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class OrderPayFragment_ViewBinding implements Unbinder {
  private OrderPayFragment target;

  @UiThread
  public OrderPayFragment_ViewBinding(OrderPayFragment target, View source) {
    this.target = target;

    // Same ids as the series order binding (indent_list, refresh_layout, tv_empty), so both
    // fragments expect layouts with these ids.
    target.smRecyclerView = Utils.findRequiredViewAsType(source, R.id.indent_list, "field 'smRecyclerView'", SwipeMenuRecyclerView.class);
    target.sRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sRefreshLayout'", SwipeRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayFragment target = this.target;
    // After one unbind target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smRecyclerView = null;
    target.sRefreshLayout = null;
    target.tvEmpty = null;
  }
}
