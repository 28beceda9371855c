/*
 * Binds the single-course search screen's views to fields of SearchOneCourseView and routes clicks
 * on the back image and the search icon to its onViewClicked. The other six views, including the
 * search box, the list and its refresh layout, are looked up by id and cast with no listener. A
 * missing id or a wrong type stops binding with an exception naming the field. unbind clears all
 * eight fields and both listeners once, and throws when called again.
 */
package com.evvarix.xtk.student.searchcourse.onecourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class SearchOneCourseView_ViewBinding implements Unbinder {
  private SearchOneCourseView target;

  private View imageBackViewView;

  private View ivSearchView;

  /**
   * Uses the window's decor view as the root for every lookup, so the layout must be set before
   * binding.
   */
  @UiThread
  public SearchOneCourseView_ViewBinding(SearchOneCourseView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOneCourseView_ViewBinding(final SearchOneCourseView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // Debounced so that a double tap on the back image reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.etSearchTitleView = Utils.findRequiredViewAsType(source, R.id.et_search_title_view, "field 'etSearchTitleView'", EditText.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    // couserListview is found by the id recycler_search, whose name does not match the field's.
    target.couserListview = Utils.findRequiredViewAsType(source, R.id.recycler_search, "field 'couserListview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The search icon shares onViewClicked with the back image; that method tells them apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOneCourseView target = this.target;
    // A repeat unbind throws here because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvRightTitle = null;
    target.etSearchTitleView = null;
    target.tvNoData = null;
    target.couserListview = null;
    target.mRefreshLayout = null;
    target.ivSearch = null;

    // Detaches through the kept views, since the target's fields were cleared above.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
