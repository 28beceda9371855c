/*
 * Binds RecordSeriesView's five view fields by id and forwards clicks on the back image to its
 * onViewClicked, undoing both in unbind.
 */
package com.evvarix.xtk.student.recordeseries;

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

public class RecordSeriesView_ViewBinding implements Unbinder {
  private RecordSeriesView target;

  private View imageBackViewClickView;

  @UiThread
  public RecordSeriesView_ViewBinding(RecordSeriesView target) {
    // For an activity, the window's decor view serves as the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSeriesView_ViewBinding(final RecordSeriesView target, View source) {
    this.target = target;

    View view;
    // A missing id throws with the quoted field name, so the layout must provide each of these
    // views.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewClickView = view;
    // Rapid repeated taps are debounced before the activity's onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.listviewRecordeCourse = Utils.findRequiredViewAsType(source, R.id.listview_recorde_course, "field 'listviewRecordeCourse'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSeriesView target = this.target;
    // Unbinding twice fails here; the target is cleared first, so any later call sees null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.listviewRecordeCourse = null;
    target.mRefreshLayout = null;

    // The kept view is the only way to remove the listener, since the target's own field was
    // nulled above.
    imageBackViewClickView.setOnClickListener(null);
    imageBackViewClickView = null;
  }
}
