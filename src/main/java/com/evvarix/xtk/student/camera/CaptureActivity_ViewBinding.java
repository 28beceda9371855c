/*
 * Connects CaptureActivity's view fields to the views in a layout and sends clicks from the back
 * image and the right title to the activity's onViewClicked. The constructor looks up each view by
 * id under a root view, casts it to the field's type and stores it in the activity. The
 * constructor also keeps the two clickable views so that unbind can remove their listeners later.
 * Unbind nulls every field it set, and it can run only once.
 */
package com.evvarix.xtk.student.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.evvarix.xtk.student.camera.zxing.view.ViewfinderView;

public class CaptureActivity_ViewBinding implements Unbinder {
  private CaptureActivity target;

  /**
   * Kept only so that unbind can detach the click listener that was set on the back image.
   */
  private View imageBackViewView;

  private View tvRightTitleView;

  @UiThread
  public CaptureActivity_ViewBinding(CaptureActivity target) {
    // The activity's decor view is the root here, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaptureActivity_ViewBinding(final CaptureActivity target, View source) {
    this.target = target;

    View view;
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    // The back image is both a field and a click source, so one lookup feeds the cast, the stored
    // reference and the listener.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    // Set as a ButterKnife DebouncingOnClickListener, so rapid repeat taps are filtered before
    // they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views call the same handler, so onViewClicked must tell them apart by the
        // id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tvRightTitle' and method 'onViewClicked'");
    target.tvRightTitle = Utils.castView(view, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'viewfinderView'", ViewfinderView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'surfaceView'", SurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaptureActivity target = this.target;
    // Clearing target first marks the binding as spent, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.paddingView = null;
    target.viewfinderView = null;
    target.surfaceView = null;

    // The listeners are removed because each anonymous listener holds the activity.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
  }
}
