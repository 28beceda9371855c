/*
 * Binds the views of a ClassOutLineView by resource id: a title bar, two ListViews and an
 * empty-data text. Only the back icon takes clicks, and it calls the no-argument onViewClicked
 * through a debouncing listener. unbind clears the eight fields and the one listener, and a second
 * call throws.
 */
package com.evvarix.xtk.teacher.classoutline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class ClassOutLineView_ViewBinding implements Unbinder {
  private ClassOutLineView target;

  /**
   * Kept so unbind can remove the back icon's listener after the target's fields are cleared.
   */
  private View imageBackViewView;

  @UiThread
  public ClassOutLineView_ViewBinding(ClassOutLineView target) {
    // Searches the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassOutLineView_ViewBinding(final ClassOutLineView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    imageBackViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no view here, since the back icon is the only clickable view.
        target.onViewClicked();
      }
    });
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    // Bound as a field only; this screen attaches no click listener to the right title.
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    // Two separate ListViews, under R.id.listview and R.id.listview_outline, are bound.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.mListViewOutline = Utils.findRequiredViewAsType(source, R.id.listview_outline, "field 'mListViewOutline'", ListView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassOutLineView target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageBackView = null;
    target.tvBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.paddingView = null;
    target.mListView = null;
    target.mListViewOutline = null;
    target.tvNoData = null;

    // Removing the listener drops the view's reference to the listener that captures target.
    imageBackViewView.setOnClickListener(null);
    imageBackViewView = null;
  }
}
