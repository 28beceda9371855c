/*
 * Connects the fields of RegisterSuccessActivity to the views in its layout and forwards clicks to
 * onViewClicked. The constructor looks up each id under a root view and casts it to the field's
 * type. For the four clickable views it also attaches a debouncing listener and keeps the view in
 * a Ref field. unbind clears the activity fields and detaches those listeners, and it may be
 * called only once.
 */
package com.evvarix.xtk.register;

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

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View imageBackViewRef;
  private View tvUserInfoRef;
  private View tvGotoLookRef;
  private View linTeaXyRef;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // With no root given, the activity's window decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing from the layout, and the description
    // string names the field in that error.
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    // The view is kept apart from the activity field so that unbind can still remove its listener
    // after the field is nulled.
    imageBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // paddingView, tvBackView and tvTitleView get no listener and so have no Ref field.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    view = Utils.findRequiredView(source, R.id.tv_user_info, "field 'tvUserInfo' and method 'onViewClicked'");
    target.tvUserInfo = Utils.castView(view, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
    tvUserInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goto_look, "field 'tvGotoLook' and method 'onViewClicked'");
    target.tvGotoLook = Utils.castView(view, R.id.tv_goto_look, "field 'tvGotoLook'", TextView.class);
    tvGotoLookRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tea_xy, "field 'linTeaXy' and method 'onViewClicked'");
    target.linTeaXy = Utils.castView(view, R.id.lin_tea_xy, "field 'linTeaXy'", LinearLayout.class);
    linTeaXyRef = view;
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
    RegisterSuccessActivity target = this.target;
    // A second unbind finds target already null and throws, which guards against a double release.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.paddingView = null;
    target.tvUserInfo = null;
    target.tvGotoLook = null;
    target.linTeaXy = null;

    // Detaching the listeners drops their references to the activity, so the activity can be
    // collected after unbind.
    imageBackViewRef.setOnClickListener(null);
    imageBackViewRef = null;
    tvUserInfoRef.setOnClickListener(null);
    tvUserInfoRef = null;
    tvGotoLookRef.setOnClickListener(null);
    tvGotoLookRef = null;
    linTeaXyRef.setOnClickListener(null);
    linTeaXyRef = null;
  }
}
