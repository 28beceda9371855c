/*
 * Binds the class introduction fragment's views. The constructor finds each required view by id in
 * source, casts it to its declared type and stores it in the target's field. It also gives
 * tvSelectUnit a debounced click listener that calls target.onViewClicked() with no argument.
 * unbind may run only once: it nulls those fields, removes the listener and clears the saved view.
 */
package com.evvarix.xtk.student.fragment.home.fragment.classchild;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class ClassIntroduceFragmentView_ViewBinding implements Unbinder {
  private ClassIntroduceFragmentView target;

  /**
   * Same view as target.tvSelectUnit, kept here because unbind nulls that field first and still
   * needs the view afterwards to remove its listener.
   */
  private View tvSelectUnitView;

  @UiThread
  public ClassIntroduceFragmentView_ViewBinding(final ClassIntroduceFragmentView target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws with this description string, so a layout that drops tv_select_unit
    // fails at bind time, not at first use.
    view = Utils.findRequiredView(source, R.id.tv_select_unit, "field 'tvSelectUnit' and method 'onViewClicked'");
    target.tvSelectUnit = Utils.castView(view, R.id.tv_select_unit, "field 'tvSelectUnit'", TextView.class);
    tvSelectUnitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llUnit = Utils.findRequiredViewAsType(source, R.id.ll_unit, "field 'llUnit'", LinearLayout.class);
    target.unitListview = Utils.findRequiredViewAsType(source, R.id.unit_listview, "field 'unitListview'", ListView.class);
    target.listviewClass = Utils.findRequiredViewAsType(source, R.id.listview_class, "field 'listviewClass'", ListView.class);
    target.couserListview = Utils.findRequiredViewAsType(source, R.id.couser_listview, "field 'couserListview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    // tvNoData is looked up without a cast, so any View type in the layout is accepted for it.
    target.tvNoData = Utils.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassIntroduceFragmentView target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectUnit = null;
    target.llUnit = null;
    target.unitListview = null;
    target.listviewClass = null;
    target.couserListview = null;
    target.mRefreshLayout = null;
    target.tvNoData = null;

    tvSelectUnitView.setOnClickListener(null);
    tvSelectUnitView = null;
  }
}
