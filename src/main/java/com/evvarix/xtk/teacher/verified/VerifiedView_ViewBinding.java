/*
 * Binds the VerifiedView screen's views into its fields and sends clicks on five of them to its
 * one onViewClicked handler, and unbind undoes this. The constructor finds each id under the
 * source view, casts it to the declared widget type and stores it on the target. For each
 * clickable view it also keeps a private reference so the listener can be removed later. The
 * one-argument constructor uses the window's decor view as the source. unbind may run once after
 * construction, and a second call throws.
 */
package com.evvarix.xtk.teacher.verified;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.util.imagepreview.PhotoView;
import com.evvarix.xtk.R;

public class VerifiedView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released, which is how a repeated unbind is detected.
   */
  private VerifiedView target;

  /**
   * Kept only so unbind can detach the click listener; the other four view fields below follow the
   * same pattern.
   */
  private View imageBackViewView;

  private View tvBackViewView;

  private View tvRightTitleView;

  private View tvVerifiedImageView;

  private View ivDelView;

  @UiThread
  public VerifiedView_ViewBinding(VerifiedView target) {
    // Searches the whole window, so the target's content view must already be set or the first
    // findRequiredView call fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedView_ViewBinding(final VerifiedView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // All five clickable views share onViewClicked, which receives the clicked view to tell them
    // apart; ButterKnife's debouncing ignores a click that arrives before the main thread has run
    // its re-enable post, so two quick taps give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_view, "field 'tvBackView' and method 'onViewClicked'");
    target.tvBackView = Utils.castView(view, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    tvBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and type-checked in one call.
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both identity inputs are bound as EditText, so the layout must use that type at these ids or
    // the cast throws.
    target.tvIdentityNumber = Utils.findRequiredViewAsType(source, R.id.tv_identity_number, "field 'tvIdentityNumber'", EditText.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", EditText.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.ivImageAvatar = Utils.findRequiredViewAsType(source, R.id.iv_image_Avatar, "field 'ivImageAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_verified_image, "field 'tvVerifiedImage' and method 'onViewClicked'");
    target.tvVerifiedImage = Utils.castView(view, R.id.tv_verified_image, "field 'tvVerifiedImage'", TextView.class);
    tvVerifiedImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare the util package's PhotoView at this id for the cast to succeed.
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedView target = this.target;
    // target is cleared before any field is nulled, so even an unbind that fails partway cannot be
    // run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the widget fields keeps the target from holding views of a layout that is being torn
    // down.
    target.imageBackView = null;
    target.tvBackView = null;
    target.tvTitleView = null;
    target.tvLine = null;
    target.tvRightTitle = null;
    target.tvIdentityNumber = null;
    target.tvRealName = null;
    target.paddingView = null;
    target.ivImageAvatar = null;
    target.tvVerifiedImage = null;
    target.ivDel = null;
    target.photoview = null;
    target.ll = null;
    target.rlBg = null;

    // Each anonymous listener holds the target, so listeners are removed before the references are
    // dropped to keep the target from staying reachable through the views.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvBackViewView.setOnClickListener(null);
    tvBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvVerifiedImageView.setOnClickListener(null);
    tvVerifiedImageView = null;
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }
}
