/*
 * Connects OpenVipView's annotated fields to views in its layout and routes clicks on the back
 * image and the open button to onViewClicked. The constructor looks up each id, casts it to the
 * field's type and attaches debouncing listeners. unbind nulls every field, removes both listeners
 * and clears the target, after which a second call throws.
 */
package com.evvarix.xtk.student.openvip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class OpenVipView_ViewBinding implements Unbinder {
  /**
   * Bound activity; it is set to null by unbind as the cleared marker.
   */
  private OpenVipView target;

  /**
   * The clickable views are kept here so their listeners can be removed once the target's fields
   * are already null.
   */
  private View imageBackViewRef;
  private View tvOpenVipRef;

  @UiThread
  public OpenVipView_ViewBinding(OpenVipView target) {
    // The window's decor view serves as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenVipView_ViewBinding(final OpenVipView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing from the layout or the view has the wrong
    // type.
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewRef = view;
    // Clicks pass through ButterKnife's debouncing listener before reaching onViewClicked, which
    // filters again with isFastDoubleClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvVipGrade = Utils.findRequiredViewAsType(source, R.id.tv_vip_grade, "field 'tvVipGrade'", TextView.class);
    target.tvDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_desc_txt, "field 'tvDescTxt'", TextView.class);
    // The open button is bound both to a field and to the shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "field 'tvOpenVip' and method 'onViewClicked'");
    target.tvOpenVip = Utils.castView(view, R.id.tv_open_vip, "field 'tvOpenVip'", TextView.class);
    tvOpenVipRef = view;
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
    OpenVipView target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.ivPhoto = null;
    target.tvName = null;
    target.tvVipGrade = null;
    target.tvDescTxt = null;
    target.tvOpenVip = null;

    // Listeners are detached through the saved references, since the target's fields were nulled
    // just above.
    imageBackViewRef.setOnClickListener(null);
    imageBackViewRef = null;
    tvOpenVipRef.setOnClickListener(null);
    tvOpenVipRef = null;
  }
}
