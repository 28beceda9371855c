/*
 * Binds CoffersDetailedView's annotated fields to views in its layout and routes taps on the back
 * icon to onViewClicked. The constructor must run after the content view is set, because every
 * lookup is required and fails when its view is missing. unbind reverses the binding once.
 */
package com.evvarix.xtk.teacher.coffers.detailed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class CoffersDetailedView_ViewBinding implements Unbinder {
  private CoffersDetailedView target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View view2131624230;

  @UiThread
  public CoffersDetailedView_ViewBinding(CoffersDetailedView target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoffersDetailedView_ViewBinding(final CoffersDetailedView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // Forwards the tap to onViewClicked with the clicked view, whose id the target then switches
    // on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvEmpty = Utils.findRequiredView(source, R.id.no_data_view, "field 'tvEmpty'");
    target.resDetails = Utils.findRequiredViewAsType(source, R.id.details_rec, "field 'resDetails'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoffersDetailedView target = this.target;
    // unbind works only once; a second call throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvEmpty = null;
    target.resDetails = null;

    // Removing the listener drops its hold on the activity through the captured target.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
  }
}
