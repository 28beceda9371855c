/*
 * Binds MyDownLoadActivityView's annotated fields to views found in its layout and wires the back
 * image to onViewClicked. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor does the lookups, each of which fails if the id is absent or the view
 * has the wrong type. unbind clears every bound field and the click listener, and it may be called
 * only once.
 */
package com.evvarix.xtk.student.fragment.mystudy.mydownload;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MyDownLoadActivityView_ViewBinding implements Unbinder {
  private MyDownLoadActivityView target;

  private View imageBackClickView;

  @UiThread
  public MyDownLoadActivityView_ViewBinding(MyDownLoadActivityView target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDownLoadActivityView_ViewBinding(final MyDownLoadActivityView target, View source) {
    this.target = target;

    View view;
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    // The back image is looked up once and used both for its field and for the click listener.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    // Kept so that unbind can remove the listener later.
    imageBackClickView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.recMyDownload = Utils.findRequiredViewAsType(source, R.id.rec_my_download, "field 'recMyDownload'", SwipeMenuRecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDownLoadActivityView target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.rlBg = null;
    target.recMyDownload = null;
    target.mRefreshLayout = null;

    // Detaching the listener drops its reference to the activity.
    imageBackClickView.setOnClickListener(null);
    imageBackClickView = null;
  }
}
