/*
 * Binds the courseware fragment's list, empty-state text and upload button to their views in the
 * layout, sends upload clicks to onViewClicked, and unbind undoes all of it.
 */
package com.evvarix.xtk.live.roomclass.Fragment.coudow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.evvarix.xtk.R;

public class CouDowFragment_ViewBinding implements Unbinder {
  private CouDowFragment target;

  private View tvUploadClassDataView;

  @UiThread
  public CouDowFragment_ViewBinding(final CouDowFragment target, View source) {
    this.target = target;

    View view;
    target.courseware = Utils.findRequiredViewAsType(source, R.id.courseware, "field 'courseware'", SwipeMenuRecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    // The lookup throws with the given description if the layout lacks the view. The view is kept
    // so that unbind can detach its click listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_class_data, "field 'tvUploadClassData' and method 'onViewClicked'");
    target.tvUploadClassData = Utils.castView(view, R.id.tv_upload_class_data, "field 'tvUploadClassData'", TextView.class);
    tvUploadClassDataView = view;
    // The debouncing listener ignores rapid repeat clicks before passing a click to the fragment.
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
    CouDowFragment target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseware = null;
    target.tvEmpty = null;
    target.tvUploadClassData = null;

    tvUploadClassDataView.setOnClickListener(null);
    tvUploadClassDataView = null;
  }
}
