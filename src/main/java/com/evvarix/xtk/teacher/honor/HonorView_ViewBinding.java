/*
 * Binds the widgets of a HonorView activity to its fields by resource id, and sends clicks on the
 * back image and the add text to the activity's onViewClicked. Each view is looked up as required
 * in the source, so an id missing from the layout fails at bind time rather than later. The two
 * clickable views are kept in this binder so that unbind can detach their listeners. unbind may
 * run only once, because a second call throws.
 */
package com.evvarix.xtk.teacher.honor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HonorView_ViewBinding implements Unbinder {
  private HonorView target;

  /**
   * These are kept only so unbind can remove the click listeners it attached. The target's fields
   * are nulled separately.
   */
  private View imageBackViewClicked;
  private View tvAddClicked;

  @UiThread
  public HonorView_ViewBinding(HonorView target) {
    // With no explicit source, views are searched from the activity window's decor view, which
    // covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorView_ViewBinding(final HonorView target, View source) {
    this.target = target;

    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    View view;
    // Lookup and cast are separate steps here because the same view is both assigned to a field
    // and used as a click source.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewClicked = view;
    // The debouncing wrapper filters rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddClicked = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseware = Utils.findRequiredViewAsType(source, R.id.courseware, "field 'courseware'", SwipeMenuRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorView target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are, so the binder is marked as released even while
    // the teardown runs.
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.tvAdd = null;
    target.courseware = null;

    imageBackViewClicked.setOnClickListener(null);
    imageBackViewClicked = null;
    tvAddClicked.setOnClickListener(null);
    tvAddClicked = null;
  }
}
