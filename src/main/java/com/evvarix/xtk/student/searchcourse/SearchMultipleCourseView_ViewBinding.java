/*
 * Binds the search activity's views to its fields and routes back-image clicks to onViewClicked;
 * unbind undoes both. Each lookup is required, so a layout missing any of these ids fails at bind
 * time. The constructor that takes only the activity binds from its window's decor view.
 */
package com.evvarix.xtk.student.searchcourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.ui.CustomViewPager;
import com.evvarix.xtk.util.widget.ModifyCourseTabLayout;

public class SearchMultipleCourseView_ViewBinding implements Unbinder {
  private SearchMultipleCourseView target;

  /**
   * Kept so that unbind can remove the click listener from the back image.
   */
  private View imageBackClickView;

  @UiThread
  public SearchMultipleCourseView_ViewBinding(SearchMultipleCourseView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMultipleCourseView_ViewBinding(final SearchMultipleCourseView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackClickView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while another is still
    // being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyCourseTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", CustomViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMultipleCourseView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tabLayout = null;
    target.vp = null;

    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
  }
}
