/*
 * Connects the annotated fields of SeriesIntroductionMoreView to views looked up by id in a root
 * view, and routes back-button clicks to onViewClicked; unbind undoes both. The single-argument
 * constructor uses the activity window's decor view as that root. Each lookup is required, so a
 * missing id or a view of the wrong type makes construction fail.
 */
package com.evvarix.xtk.student.series;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class SeriesIntroductionMoreView_ViewBinding implements Unbinder {
  private SeriesIntroductionMoreView target;

  /**
   * Keeps the back-button view so that unbind can remove the click listener set on it.
   */
  private View view2131624230;

  @UiThread
  public SeriesIntroductionMoreView_ViewBinding(SeriesIntroductionMoreView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeriesIntroductionMoreView_ViewBinding(final SeriesIntroductionMoreView target,
      View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.classListview = Utils.findRequiredViewAsType(source, R.id.class_listview, "field 'classListview'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.noDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'noDataView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SeriesIntroductionMoreView target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.classListview = null;
    target.mRefreshLayout = null;
    target.noDataView = null;

    // Removing the listener releases the anonymous class's reference to the activity.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
  }
}
