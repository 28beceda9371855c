/*
 * Connects OpenVipSuccessView's annotated fields to views in its layout and routes clicks on the
 * back image and tv_vip to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and attaches debouncing click listeners. unbind then nulls those fields, removes
 * the listeners and marks the binding cleared, so it may run only once per binding.
 */
package com.evvarix.xtk.student.openvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class OpenVipSuccessView_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which marks the binding as cleared.
   */
  private OpenVipSuccessView target;

  /**
   * The clickable views are kept separately so unbind can still remove their listeners after the
   * target's fields have been nulled.
   */
  private View imageBackViewRef;
  private View tvVipRef;

  @UiThread
  public OpenVipSuccessView_ViewBinding(OpenVipSuccessView target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipSuccessView_ViewBinding(final OpenVipSuccessView target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when an id is absent from the layout or the view has a
    // different type.
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewRef = view;
    // ButterKnife's debouncing listener filters clicks before onViewClicked, which adds its own
    // isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.llFirstVip = Utils.findRequiredViewAsType(source, R.id.ll_first_vip, "field 'llFirstVip'", LinearLayout.class);
    target.tvAgainVipTxt = Utils.findRequiredViewAsType(source, R.id.tv_again_vip_txt, "field 'tvAgainVipTxt'", TextView.class);
    target.tvVipEndtime = Utils.findRequiredViewAsType(source, R.id.tv_vip_endtime, "field 'tvVipEndtime'", TextView.class);
    // tv_vip is bound both to a field and to the shared click handler, like the back image.
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipRef = view;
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
    OpenVipSuccessView target = this.target;
    // A second unbind throws instead of clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.llFirstVip = null;
    target.tvAgainVipTxt = null;
    target.tvVipEndtime = null;
    target.tvVip = null;

    // Listeners are removed through the saved references, because the target's fields were already
    // nulled above.
    imageBackViewRef.setOnClickListener(null);
    imageBackViewRef = null;
    tvVipRef.setOnClickListener(null);
    tvVipRef = null;
  }
}
