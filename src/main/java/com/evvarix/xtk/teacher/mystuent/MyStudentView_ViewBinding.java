/*
 * Connects MyStudentView's annotated fields to views in its layout and routes back and complete
 * clicks to onViewClicked. The constructor looks up each view by id under a root view and casts it
 * to the field's type. It keeps the two clickable views so unbind can detach their listeners.
 * Unbind clears every bound field and both listeners, and it may run only once.
 */
package com.evvarix.xtk.teacher.mystuent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evvarix.xtk.R;

public class MyStudentView_ViewBinding implements Unbinder {
  private MyStudentView target;

  /**
   * Kept only so unbind can remove the back icon's click listener.
   */
  private View view2131624230;

  private View view2131624501;

  @UiThread
  public MyStudentView_ViewBinding(MyStudentView target) {
    // With no root given, lookups start at the activity window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudentView_ViewBinding(final MyStudentView target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method, so a missing or wrongly typed view can be
    // reported against its field.
    target.paddingView = Utils.findRequiredView(source, R.id.paddingView, "field 'paddingView'");
    target.tvBackView = Utils.findRequiredViewAsType(source, R.id.tv_back_view, "field 'tvBackView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.image_back_view, "field 'imageBackView' and method 'onViewClicked'");
    target.imageBackView = Utils.castView(view, R.id.image_back_view, "field 'imageBackView'", ImageView.class);
    view2131624230 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled. A
    // click that gets through goes to the same handler as the complete button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title_view, "field 'tvTitleView'", TextView.class);
    target.tvRightTitle = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tvRightTitle'", TextView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.mystudentListview = Utils.findRequiredViewAsType(source, R.id.mystudent_listview, "field 'mystudentListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_step, "field 'tvCompleteStep' and method 'onViewClicked'");
    target.tvCompleteStep = Utils.castView(view, R.id.tv_complete_step, "field 'tvCompleteStep'", TextView.class);
    view2131624501 = view;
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
    MyStudentView target = this.target;
    // Clearing target first makes a second call fail with IllegalStateException instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.paddingView = null;
    target.tvBackView = null;
    target.imageBackView = null;
    target.tvTitleView = null;
    target.tvRightTitle = null;
    target.rlBg = null;
    target.tvNoData = null;
    target.mystudentListview = null;
    target.tvCompleteStep = null;

    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624501.setOnClickListener(null);
    view2131624501 = null;
  }
}
