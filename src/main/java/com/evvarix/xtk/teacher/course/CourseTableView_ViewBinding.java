/*
 * Binds CourseTableView's annotated fields to views in its layout and wires the back image and the
 * right title to onViewClicked. The one-argument constructor uses the window's decor view as the
 * search root. Each lookup goes through Butterknife's required-view helpers, which fail when an id
 * is missing or the view has the wrong type. DebouncingOnClickListener drops clicks that arrive
 * right after another click. unbind nulls every bound field and removes both click listeners. A
 * second call to unbind throws.
 */
package com.evvarix.xtk.teacher.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.util.widget.ModifyCourseTabLayout;

public class CourseTableView_ViewBinding implements Unbinder {
  private CourseTableView target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View imageBackClickView;

  /**
   * Kept for the same reason, for the right title.
   */
  private View tvRightTitleClickView;

  @UiThread
  public CourseTableView_ViewBinding(CourseTableView target) {
    // Binds against the whole window, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseTableView_ViewBinding(final CourseTableView target, View source) {
    this.target = target;

    // Reused for the two clickable views, each looked up once and then both cast and given a
    // listener.
    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", ImageView.class);
    // The message names both the field and the method, so an error points at both the binding and
    // the click handler.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.modiftTabLayout, "field 'tabLayout'", ModifyCourseTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseTableView target = this.target;
    // Prevents clearing twice; the target reference doubles as the bound-state flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.tabLayout = null;
    target.vp = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach
    // onViewClicked.
    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
    tvRightTitleClickView.setOnClickListener(null);
    tvRightTitleClickView = null;
  }
}
